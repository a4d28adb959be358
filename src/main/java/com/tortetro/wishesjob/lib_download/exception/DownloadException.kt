/*
 * Exception with a fixed Chinese message saying the file to download has a length below zero.
 */
package com.tortetro.wishesjob.lib_download.exception

class DownloadException : Exception("下载出现异常，将要下载文件的长度小于0")
