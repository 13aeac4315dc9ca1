/*
 * Formats the first count entries of args with a format string and shows the result in a text
 * view; message labels the non-null check.
 */
package app.livematch;

import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class TextFormatter {
    public static void formatInto(Object[] args, int count, String format, String message, MaterialTextView view) {
        String s = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(s, message);
        view.setText(s);
    }
}
