package C5;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/** Hilt's FragmentContextWrapper under its renamed name: the context a Hilt fragment hands out. */
public final class m_2 extends ContextWrapper {
    public m_2(Context base, Fragment fragment) {
        super(base);
    }

    public m_2(LayoutInflater inflater, Fragment fragment) {
        super(inflater.getContext());
    }
}
