// Stand-in for AndroidX AppCompat: TintTypedArray (minified name j2_2), reads styled attributes by index under the minified getter names.
package androidx.appcompat.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class j2_2 {
    private final TypedArray array;

    public j2_2(TypedArray array) {
        this.array = array;
    }

    /** getBoolean. */
    public boolean a(int index, boolean defValue) {
        return array.getBoolean(index, defValue);
    }

    /** getColorStateList. */
    public ColorStateList b(int index) {
        return array.getColorStateList(index);
    }

    /** getDrawable. */
    public Drawable e(int index) {
        return array.getDrawable(index);
    }

    /** getInt. */
    public int h(int index, int defValue) {
        return array.getInt(index, defValue);
    }

    /** getResourceId. */
    public int i(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    /** getText. */
    public CharSequence k(int index) {
        return array.getText(index);
    }

    /** hasValue. */
    public boolean l(int index) {
        return array.hasValue(index);
    }
}
