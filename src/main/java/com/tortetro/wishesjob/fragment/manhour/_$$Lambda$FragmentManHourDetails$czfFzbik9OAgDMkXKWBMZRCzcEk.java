/*
 * Click listener that stores a FragmentManHourDetails, four WheelView instances, a PopupWindow and
 * an int, all given at construction. On each click it passes them, in the order f$0 to f$6,
 * together with the clicked view, to FragmentManHourDetails._lambda$czfFzbik9OAgDMkXKWBMZRCzcEk.
 * The fields are final and are not changed after construction.
 */
package com.tortetro.wishesjob.fragment.manhour;

import android.view.View;
import android.widget.PopupWindow;

import com.contrarywind.view.WheelView;

public final class _$$Lambda$FragmentManHourDetails$czfFzbik9OAgDMkXKWBMZRCzcEk implements View.OnClickListener {
    public final FragmentManHourDetails f$0;
    public final WheelView f$1;
    public final WheelView f$2;
    public final WheelView f$3;
    public final WheelView f$4;
    public final PopupWindow f$5;
    public final int f$6;

    public _$$Lambda$FragmentManHourDetails$czfFzbik9OAgDMkXKWBMZRCzcEk(FragmentManHourDetails fragmentManHourDetails, WheelView wheelView, WheelView wheelView2, WheelView wheelView3, WheelView wheelView4, PopupWindow popupWindow, int i) {
        this.f$0 = fragmentManHourDetails;
        this.f$1 = wheelView;
        this.f$2 = wheelView2;
        this.f$3 = wheelView3;
        this.f$4 = wheelView4;
        this.f$5 = popupWindow;
        this.f$6 = i;
    }

    @Override
    public final void onClick(View view) {
        FragmentManHourDetails._lambda$czfFzbik9OAgDMkXKWBMZRCzcEk(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, view);
    }
}
