/*
 * Lists people for selection with a check icon per row. It also keeps a map from the uppercase
 * first pinyin letter to the first row index with that letter, which is read through getSectionP.
 * resetDataNotify replaces the rows and rebuilds the map together, so the map matches dataList
 * only when data is loaded through it.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultPerson

import java.util.Locale

class ChoosePersonAdapter(val dataList: MutableList<ResultPerson>) :
    EasyAdapter<ChoosePersonHolder>() {
    //首字母 -> 该字母第一条数据在列表中的位置
    private val indexCharMap = linkedMapOf<String, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoosePersonHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_person, parent, false)
        return ChoosePersonHolder(itemView)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun whenBindViewHolder(holder: ChoosePersonHolder, position: Int) {
        val person = dataList[position]
        if (!person.username.isNullOrEmpty()) {
            holder.tvName.text = person.username
            // Names longer than two characters show only their last two, e.g. "ABCD" gives "CD".
            holder.tvHeader.text = if (person.username!!.length > 2)
                person.username!!.substring(person.username!!.length - 2) else person.username
        } else {
            holder.tvName.text = ""
            holder.tvHeader.text = ""
        }
        holder.tvNumber.text = person.phonenumber.toString()

        // The selection fields read here are not declared in this class; in any other mode the
        // icon is left unchanged.
        if (selectMode == SelectMode.SINGLE_SELECT) {
            if (singleSelected == position) {
                holder.ivCheck.setImageResource(R.drawable.ic_square_selected)
            } else {
                holder.ivCheck.setImageResource(R.drawable.ic_square_normal)
            }
        } else if (selectMode == SelectMode.MULTI_SELECT) {
            if (multiSelectedPosition.contains(position)) {
                holder.ivCheck.setImageResource(R.drawable.ic_square_selected)
            } else {
                holder.ivCheck.setImageResource(R.drawable.ic_square_normal)
            }
        }
    }

    /**
     * 根据首字母返回列表索引
     */
    fun getSectionP(char: String): Int {
        // Returns -1 when no row starts with that letter.
        return indexCharMap[char] ?: -1
    }

    /**
     * 重置数据并重建首字母索引
     */
    fun resetDataNotify(list: List<ResultPerson>) {
        indexCharMap.clear()
        dataList.clear()
        dataList.addAll(list)
        // Keeps only the first index per letter, e.g. pinyin "zhao", "li", "zhou" maps Z to 0 and
        // L to 1. Empty pinyin goes under "#", and an empty list leaves the map empty.
        for (i in 0..list.size - 1) {
            val section = if (list[i].pinyin.isNotEmpty()) {
                list[i].pinyin[0].toString().uppercase(Locale.getDefault())
            } else {
                "#"
            }
            if (!indexCharMap.containsKey(section)) {
                indexCharMap[section] = i
            }
        }
        notifyDataSetChanged()
    }
}
