package U5;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;

/** A view-binding inflater (inflater, parent, attachToParent) as the Hilt fragment bases take it. */
public interface q_2<VB> extends Function3<LayoutInflater, ViewGroup, Boolean, VB> {
}
