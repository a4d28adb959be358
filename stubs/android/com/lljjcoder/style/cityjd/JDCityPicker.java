// Stand-in for the library citypicker (com.lljjcoder), which can't be had here.
package com.lljjcoder.style.cityjd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.utils.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * An area picker in a bottom popup: a list of provinces, then of the chosen province's cities,
 * then (PRO_CITY_DIS) of the city's districts, from a small built-in list. The header shows the
 * path chosen so far; tapping it steps back one level.
 */
public class JDCityPicker {
    /** "province|city:district,district;city:district,..." */
    private static final String[] AREAS = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,静安区,浦东新区",
            "广东省|广州市:越秀区,海珠区,天河区;深圳市:福田区,南山区,宝安区;佛山市:禅城区,南海区,顺德区",
            "浙江省|杭州市:上城区,西湖区,滨江区;宁波市:海曙区,江北区,鄞州区",
            "江苏省|南京市:玄武区,秦淮区,鼓楼区;苏州市:姑苏区,吴中区,相城区",
            "四川省|成都市:锦江区,青羊区,武侯区;绵阳市:涪城区,游仙区",
    };

    private Context mContext;
    private JDCityConfig mConfig = new JDCityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(JDCityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the picker at the bottom of the Activity, height pixels high. */
    public void showCityPicker(int height) {
        final int levels = mConfig.getShowType() == JDCityConfig.ShowType.PRO_CITY_DIS ? 3 : 2;
        final List<String> chosen = new ArrayList<>();
        final boolean[] done = {false};

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView header = new TextView(mContext);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics());
        header.setPadding(pad, pad, pad, pad);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.setTextColor(Color.parseColor("#333333"));
        root.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView list = new ListView(mContext);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        final PopupWindow window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        final Runnable refresh = () -> {
            header.setText(chosen.isEmpty() ? "请选择地区" : "‹ " + TextUtils.join(" / ", chosen));
            adapter.clear();
            adapter.addAll(items(chosen));
        };
        header.setOnClickListener(v -> {
            if (!chosen.isEmpty()) {
                chosen.remove(chosen.size() - 1);
                refresh.run();
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            chosen.add(adapter.getItem(position));
            if (chosen.size() < levels) {
                refresh.run();
                return;
            }
            done[0] = true;
            window.dismiss();
            if (mListener != null) {
                mListener.onSelected(new ProvinceBean(chosen.get(0)), new CityBean(chosen.get(1)),
                        new DistrictBean(levels == 3 ? chosen.get(2) : ""));
            }
        });
        window.setOnDismissListener(() -> {
            utils.setBackgroundAlpha(mContext, 1f);
            if (!done[0] && mListener != null) mListener.onCancel();
        });
        refresh.run();
        utils.setBackgroundAlpha(mContext, 0.5f);
        window.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** The names of the next level under the chosen path. */
    private static List<String> items(List<String> chosen) {
        // Only the provinces, cities and districts in AREAS can be picked. The library's picker
        // offers the whole country's areas from its own data.
        List<String> out = new ArrayList<>();
        for (String area : AREAS) {
            String[] pc = area.split("\\|");
            if (chosen.isEmpty()) {
                out.add(pc[0]);
                continue;
            }
            if (!pc[0].equals(chosen.get(0))) continue;
            for (String city : pc[1].split(";")) {
                String[] cd = city.split(":");
                if (chosen.size() == 1) out.add(cd[0]);
                else if (cd[0].equals(chosen.get(1))) for (String d : cd[1].split(",")) out.add(d);
            }
        }
        return out;
    }
}
