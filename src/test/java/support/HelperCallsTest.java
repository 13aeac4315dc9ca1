/*
 * Checks TextUtils2's string, argument, XML, URI and input-connection helpers, a
 * NullSafeTypeAdapter given to Gson through a factory, and ThreadContextKt's update and restore
 * calls. Every check is an assert on a returned value or a changed argument, and no test shares
 * state with another.
 */
package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Xml;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import androidx.appcompat.widget.WithHint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.protobuf.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import app.json.adapter.NullSafeTypeAdapter;
import app.json.adapter.TypeAdapter;
import app.json.adapter.TypeAdapterFactory;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.ThreadContextElementKt;
import support.text.TextUtils2;
import threadcontext.ThreadContextKt;

/** The public helper calls that nothing in the app uses yet, each on inputs of its own. */
@RunWith(RobolectricTestRunner.class) // only the hint lookup needs real views
@Config(application = Application.class)
public class HelperCallsTest {

    @Test
    public void stringHelpers() {
        // interleave alternates characters, first argument first: "ace" and "bd" give a, b, c, d,
        // e, and "ab" with "ab" gives "aabb".
        assertEquals("abcde", TextUtils2.interleave("ace", "bd"));
        assertEquals("aabb", TextUtils2.interleave("ab", "ab"));
        // A first string shorter than the second throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> TextUtils2.interleave("a", "ab"));
        // All four specials are replaced: <, >, the double quote and & become &lt;, &gt;, &quot;
        // and &amp;.
        assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&lt;/a&gt;", TextUtils2.escapeXml("<a href=\"x\">&</a>"));
        ByteString bytes = ByteString.copyFrom(new byte[] {7, 34, (byte) 200, 'k'});
        // Byte 7 becomes \a, 34 becomes \", 200 becomes the octal escape \310 (3*64 + 1*8 = 200)
        // and 'k' stays as it is.
        assertEquals("\\a\\\"\\310k", TextUtils2.escapeBytes(bytes));
        // The result must match protobuf's TextFormat.escapeBytes for the same bytes.
        assertEquals(com.google.protobuf.TextFormat.escapeBytes(bytes), TextUtils2.escapeBytes(bytes));
    }

    @Test
    public void tagArgumentAndSizeChecks() {
        StringBuilder sb = new StringBuilder();
        TextUtils2.buildShortClassTag(null, sb);
        Object o = new Object();
        TextUtils2.buildShortClassTag(o, sb);
        // sb is only appended to, so both tags join in one string: null gives "null", and an
        // object gives its simple class name, "{" and its identity hash in hex.
        assertEquals("nullObject{" + Integer.toHexString(System.identityHashCode(o)), sb.toString());
        // A false condition throws IllegalArgumentException carrying the given message; a true one
        // returns normally.
        assertEquals("bad", assertThrows(IllegalArgumentException.class, () -> TextUtils2.checkArgument(false, "bad")).getMessage());
        TextUtils2.checkArgument(true, "ok");
        assertTrue(TextUtils2.isThumbnailSize(512, 384));
        // 512 by 384 passes, 513 by 384 fails, and a width of Integer.MIN_VALUE fails too.
        assertFalse(TextUtils2.isThumbnailSize(513, 384));
        assertFalse(TextUtils2.isThumbnailSize(Integer.MIN_VALUE, 10));
    }

    @Test
    public void xmlAttributeAndMediaStoreUri() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a x=\"1\" y=\"2\"/>"));
        // One next() moves the parser from START_DOCUMENT onto the start tag of <a>, where its
        // attributes can be read.
        parser.next();
        // Lookup is by name, so "y" gives "2"; a name that is not present gives null.
        assertEquals("2", TextUtils2.findAttributeValue("y", parser));
        assertNull(TextUtils2.findAttributeValue("z", parser));
        // Only a content Uri with the media authority counts; a null Uri gives false.
        assertTrue(TextUtils2.isMediaStoreUri(Uri.parse("content://media/external/images/media/1")));
        assertFalse(TextUtils2.isMediaStoreUri(Uri.parse("content://com.example/x")));
        assertFalse(TextUtils2.isMediaStoreUri(null));
    }

    static class HintLayout extends FrameLayout implements WithHint {
        HintLayout(Context context) { super(context); }
        @Override public CharSequence getHint() { return "Search"; }
    }

    @Test
    public void inputConnectionTakesHintFromWithHintAncestor() {
        Context context = RuntimeEnvironment.getApplication();
        HintLayout outer = new HintLayout(context);
        FrameLayout inner = new FrameLayout(context);
        View editor = new View(context);
        // The WithHint holder sits two levels above the editor, so the lookup has to pass over the
        // plain inner FrameLayout.
        outer.addView(inner);
        inner.addView(editor);
        InputConnection ic = new BaseInputConnection(editor, false);
        EditorInfo info = new EditorInfo();
        // The same connection comes back, and the ancestor's hint fills the empty hintText.
        assertSame(ic, TextUtils2.onCreateInputConnection(ic, info, editor));
        assertEquals("Search", info.hintText);
        // A hint that is already set is kept.
        info.hintText = "X";
        TextUtils2.onCreateInputConnection(ic, info, editor);
        assertEquals("X", info.hintText);
        EditorInfo untouched = new EditorInfo();
        // A null connection returns null and leaves the EditorInfo untouched.
        assertNull(TextUtils2.onCreateInputConnection(null, untouched, editor));
        assertNull(untouched.hintText);
    }

    @Test
    public void nullSafeTypeAdapterThroughGson() throws IOException {
        // The delegate fails on null, so the results show that null never reaches it.
        NullSafeTypeAdapter adapter = new NullSafeTypeAdapter(new TypeAdapter<Object>() {
            @Override public void write(JsonWriter out, Object value) throws IOException { out.value(value.toString()); }
            @Override public Object read(JsonReader in) throws IOException { return in.nextString(); }
        });
        // Only raw type String gets the adapter; returning null for every other type lets Gson use
        // its own adapter for the List.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
            @Override @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson g, TypeToken<T> type) {
                return type.getRawType() == String.class ? (TypeAdapter<T>) (TypeAdapter<?>) adapter : null;
            }
        }).create();
        Type listOfStrings = new TypeToken<List<String>>() {}.getType();
        assertEquals("[null,\"x\"]", gson.toJson(Arrays.asList(null, "x"), listOfStrings));
        assertEquals(Arrays.asList(null, "x"), gson.fromJson("[null,\"x\"]", listOfStrings));
        // Called directly, the adapter also writes null as "null" and reads "null" back as null.
        assertEquals("null", adapter.toJson(null));
        assertNull(adapter.fromJson("null"));
    }

    @Test
    public void threadContextUpdateThenRestore() {
        ThreadLocal<String> a = new ThreadLocal<>();
        ThreadLocal<String> b = new ThreadLocal<>();
        a.set("a0");
        b.set("b0");
        // Each element sets its ThreadLocal to the given value while it is installed; both holds
        // two such elements.
        CoroutineContext one = ThreadContextElementKt.asContextElement(a, "a1");
        CoroutineContext both = one.plus(ThreadContextElementKt.asContextElement(b, "b1"));
        // saved carries what restore needs to put a0 and b0 back, as the next asserts show.
        Object saved = ThreadContextKt.updateThreadContext(both, null);
        assertEquals(Arrays.asList("a1", "b1"), Arrays.asList(a.get(), b.get()));
        ThreadContextKt.restoreThreadContext(both, saved);
        assertEquals(Arrays.asList("a0", "b0"), Arrays.asList(a.get(), b.get()));
        // The element itself as oldState takes the single-element way; no elements give zeroMarker.
        Object old = ThreadContextKt.updateThreadContext(one, one);
        // Here the returned old state is a's earlier value, a0, and a now holds a1.
        assertEquals(Arrays.asList("a0", "a1"), Arrays.asList(old, a.get()));
        ThreadContextKt.restoreThreadContext(one, old);
        assertEquals("a0", a.get());
        assertSame(ThreadContextKt.zeroMarker, ThreadContextKt.updateThreadContext(EmptyCoroutineContext.INSTANCE, null));
    }
}
