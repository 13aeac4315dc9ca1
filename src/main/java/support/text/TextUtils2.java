/*
 * Static helpers with no fields, so calls share no state. They build short object tags, check
 * arguments, escape and look up XML text, test URIs and image sizes, interleave strings, fill
 * editor hints from enclosing views and escape protobuf byte strings.
 */
package support.text;

import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import org.xmlpull.v1.XmlPullParser;

import com.google.protobuf.ByteString;

public class TextUtils2 {

    /**
     * Writes into sb a tag such as "Foo{" followed by the hex identity hash, or "null" for a null
     * object; nothing is returned.
     */
    public static void buildShortClassTag(Object obj, StringBuilder sb) {
        String str;
        if (obj == null) {
            sb.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the full name is cut after its last dot,
        // and "com.x.Outer$1" becomes "Outer$1".
        if (simpleName.length() <= 0) {
            simpleName = obj.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf(46);
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf + 1);
            }
        }
        sb.append(simpleName);
        sb.append('{');
        // The identity hash is unaffected by any overridden hashCode.
        str = Integer.toHexString(System.identityHashCode(obj));
        sb.append(str);
    }

    /**
     * Throws IllegalArgumentException with str as its message when condition is false, and
     * otherwise does nothing.
     */
    public static void checkArgument(boolean condition, String str) {
        if (!condition) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * "&" must be replaced first. Replacing it later would re-escape the other entities, turning
     * "<" into "&amp;lt;".
     */
    public static final String escapeXml(String str) {
        return str.replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("'", "&apos;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
    }

    /**
     * Scans attributes in order and returns the value of the first whose name equals str, or null
     * when none does; namespaces are not compared.
     */
    public static final String findAttributeValue(String str, XmlPullParser xmlPullParser) {
        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
            if (xmlPullParser.getAttributeName(i).equals(str)) {
                return xmlPullParser.getAttributeValue(i);
            }
        }
        return null;
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Both sides must fit within 512 by 384 with the bounds included, so 512x384 passes and
     * 513x100 fails; Integer.MIN_VALUE in either side is rejected.
     */
    public static boolean isThumbnailSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    // Interleaves the characters of both strings; the first may be at most one character longer.
    public static String interleave(String first, String second) {
        // The length difference must be 0 or 1, so the loop over first reaches every character of
        // second.
        int length = first.length() - second.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sUtils = new StringBuilder(first.length() + second.length());
        // For example, "abc" and "de" give "adbec", and two empty strings give an empty string.
        for (int i = 0; i < first.length(); i++) {
            sUtils.append(first.charAt(i));
            if (second.length() > i) {
                sUtils.append(second.charAt(i));
            }
        }
        return sUtils.toString();
    }

    public static InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // Fills hintText only when the editor has none, taking it from the nearest WithHint ancestor.
        // A null connection is returned untouched.
        if (inputConnection != null && editorInfo.hintText == null) {
            // The walk ends at the first parent that is not a View, leaving hintText null if no
            // WithHint was found; editorInfo is changed in place.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) parent).getHint();
                    return inputConnection;
                }
            }
        }
        return inputConnection;
    }

    /**
     * Quote, apostrophe and backslash get a backslash before them, bytes 7 to 13 get letter
     * escapes, and any other byte outside 32 to 126 becomes a three-digit octal escape.
     */
    public static String escapeBytes(ByteString bytes) {
        StringBuilder sUtils = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            // byteAt yields a signed byte, so bytes from 0x80 upward arrive negative and take the
            // octal branch.
            int value = bytes.byteAt(i);
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                sUtils.append("\\a");
                                continue;
                            case 8:
                                sUtils.append("\\b");
                                continue;
                            case 9:
                                sUtils.append("\\t");
                                continue;
                            case 10:
                                sUtils.append("\\n");
                                continue;
                            case 11:
                                sUtils.append("\\v");
                                continue;
                            case 12:
                                sUtils.append("\\f");
                                continue;
                            case 13:
                                sUtils.append("\\r");
                                continue;
                            default:
                                // Non-printable bytes become octal escapes.
                                if (value < 32 || value > 126) {
                                    sUtils.append('\\');
                                    // The digits come from the top 2 bits and two groups of 3
                                    // bits, and adding 48 turns each 0 to 7 into '0' to '7'; byte
                                    // 0xFF (-1) gives \377 and byte 1 gives \001.
                                    sUtils.append((char) (((value >>> 6) & 3) + 48));
                                    sUtils.append((char) (((value >>> 3) & 7) + 48));
                                    value = (value & 7) + 48;
                                }
                                // Printable bytes are appended as themselves, while octal escapes
                                // arrive here with value already set to their last digit.
                                sUtils.append((char) value);
                                continue;
                        }
                    } else {
                        sUtils.append("\\\\");
                    }
                } else {
                    sUtils.append("\\'");
                }
            } else {
                sUtils.append("\\\"");
            }
        }
        return sUtils.toString();
    }
}
