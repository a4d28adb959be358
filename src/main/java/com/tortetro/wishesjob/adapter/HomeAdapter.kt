/*
 * Declares the HomeAdapter class, which has no members and no supertype.
 */
package com.tortetro.wishesjob.adapter

class HomeAdapter
