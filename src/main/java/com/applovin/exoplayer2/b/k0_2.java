/*
 * Stateless static helpers: small string builders and format wrappers, mappings between small int
 * codes and names, a letter-to-level parser, and two methods returning one-element iterators of
 * coroutine handler and dispatcher factories. The methods do not call one another and keep no
 * shared state.
 */
package com.applovin.exoplayer2.b;

import kotlin.jvm.internal.Intrinsics;
import coroutines.ExceptionHandler;

import com.inmobi.media.gm;
import com.inmobi.media.if__2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.k_2;

public final class k0_2 {
    /**
     * Maps 1 to 1, 2 to 0, 3 to 3 and 4 to 2; any other input reaches throw null, which raises
     * NullPointerException.
     */
    public static int a(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 0;
        }
        if (i == 3) {
            return 3;
        }
        if (i == 4) {
            return 2;
        }
        throw null;
    }

    /**
     * Overflow wraps silently; for example "a" has hash 97, so b("a", 1, 2) gives (97 + 1) * 2 =
     * 196.
     */
    public static int b(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    public static int c(String str, String str2, int i) {
        // A null str throws with message str2 before the length is read.
        Intrinsics.checkNotNull(str, str2);
        return str.length() - i;
    }

    public static String d(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String e(Object[] objArr, int i, String str, String str2) {
        // Only the first i elements become format arguments; an i above the array length pads with
        // nulls, which format as "null", and a negative i throws.
        String format = String.format(str, Arrays.copyOf(objArr, i));
        Intrinsics.checkNotNull(format, str2);
        return format;
    }

    public static StringBuilder f(String str, long j, String str2) {
        return new StringBuilder(str).append(j).append(str2);
    }

    /**
     * Any failure while building the list is rethrown as ServiceConfigurationError carrying the
     * original cause.
     */
    public static Iterator g() {
        try {
            return Arrays.asList(new ExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static void h(Exception exc) {
        gm.a(new if__2(exc));
    }

    public static void i(StringBuilder sb, int i, String str, int i2, String str2) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
    }

    public static Iterator j() {
        try {
            return Arrays.asList(new k_2[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static String k(int i) {
        // Codes 1 to 3 map to names, and everything else yields the string "null", not a null
        // reference.
        return i != 1 ? i != 2 ? i != 3 ? "null" : "FLEXIBLE_LOWER_BOUND" : "FLEXIBLE_UPPER_BOUND" : "INFLEXIBLE";
    }

    public static String l(int i) {
        // Codes 1 to 5 map in order to NORMAL, ALWAYS, NEVER, NOT_NEGATIVE and EXCEEDS_PAD; other
        // values give the string "null".
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? "null" : "EXCEEDS_PAD" : "NOT_NEGATIVE" : "NEVER" : "ALWAYS" : "NORMAL";
    }

    /**
     * Parses L, M, Q and H to 1 to 4, case-sensitive; null throws NullPointerException and any
     * other name throws IllegalArgumentException.
     */
    public static int m(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        } else if (str.equals("L")) {
            return 1;
        } else {
            if (str.equals("M")) {
                return 2;
            }
            if (str.equals("Q")) {
                return 3;
            }
            if (str.equals("H")) {
                return 4;
            }
            throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.".concat(str));
        }
    }
}
