// Stand-in for AndroidX AppCompat: TintTypedArray, reads styled attributes by index.
package androidx.appcompat.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class TintTypedArray {
    private final TypedArray array;

    /**
     * The constructor is public here, while AppCompat's is private and reached only through its
     * obtainStyledAttributes factories.
     */
    public TintTypedArray(TypedArray array) {
        this.array = array;
    }

    public boolean getBoolean(int index, boolean defValue) {
        return array.getBoolean(index, defValue);
    }

    public ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }

    public Drawable getDrawable(int index) {
        return array.getDrawable(index);
    }

    public int getInt(int index, int defValue) {
        return array.getInt(index, defValue);
    }

    public int getResourceId(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    public CharSequence getText(int index) {
        return array.getText(index);
    }

    public boolean hasValue(int index) {
        return array.hasValue(index);
    }
}
