/*
 * Holds the check icon, header, name and number views of one person row, looked up once per holder
 * and filled by ChoosePersonAdapter.
 */
package com.tortetro.wishesjob.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R

class ChoosePersonHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val ivCheck: ImageView = itemView.findViewById(R.id.ivCheck)
    val tvHeader: TextView = itemView.findViewById(R.id.tvHeader)
    val tvName: TextView = itemView.findViewById(R.id.tvName)
    val tvNumber: TextView = itemView.findViewById(R.id.tvNumber)
}
