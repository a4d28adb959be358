package com.tortetro.wishesjob.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.model.FileListItem
import com.github.angads25.filepicker.model.MarkedItemList
import com.github.angads25.filepicker.widget.MaterialCheckbox
import com.tortetro.wishesjob.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows of the file picker: folders (including the "..." entry up) and files, each file with a
 * check mark. Marks are kept in MarkedItemList; in single mode (selection_mode 0) a new mark
 * replaces the old one. Every mark change is reported to the checked listener.
 */
class FileListAdapterNew(
    private val context: Context,
    private val listItem: MutableList<FileListItem>,
    private val properties: DialogProperties
) : BaseAdapter() {

    private var notifyItemCheckedListener: (() -> Unit)? = null
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    fun setNotifyItemCheckedListener(listener: () -> Unit) {
        notifyItemCheckedListener = listener
    }

    override fun getCount(): Int = listItem.size

    override fun getItem(position: Int): FileListItem = listItem[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.layout_list_item_file_picker, parent, false)
        val item = listItem[position]
        view.findViewById<TextView>(R.id.tvName).text = item.filename
        val fileMark = view.findViewById<MaterialCheckbox>(R.id.file_mark)
        if (item.isDirectory) {
            view.findViewById<TextView>(R.id.tvInfo).text = "文件夹"
            fileMark.visibility = View.GONE
            fileMark.setOnCheckedChangedListener(null)
        } else {
            view.findViewById<TextView>(R.id.tvInfo).text = dateFormat.format(Date(item.time))
            fileMark.visibility = View.VISIBLE
            fileMark.setOnCheckedChangedListener(null)
            fileMark.isChecked = MarkedItemList.hasItem(item.location)
            // The check box toggles itself on a click; the marks follow it.
            fileMark.setOnCheckedChangedListener { _, isChecked ->
                if (!isChecked) {
                    MarkedItemList.removeSelectedItem(item.location)
                } else if (properties.selection_mode == 0) {
                    MarkedItemList.addSingleFile(item)
                } else {
                    MarkedItemList.addSelectedItem(item)
                }
                notifyItemCheckedListener?.invoke()
            }
        }
        return view
    }
}
