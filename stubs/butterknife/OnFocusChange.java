// Stand-in for ButterKnife: the @OnFocusChange marker (the generated _ViewBinding classes do the work).
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface OnFocusChange {
    // The real @OnFocusChange defaults to { View.NO_ID }, not to an empty array.
    int[] value() default {};
}
