/*
 * Tests StringPool in two roles. One is a keyed attribute store read as string, long or boolean.
 * The other is a ChunkVisitor that forwards each event to several visitors in order.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StringPoolTest {

    private static StringPoolEntry entry(String key, String value) {
        StringPoolEntry entry = new StringPoolEntry();
        entry.key = key;
        entry.value = value;
        return entry;
    }

    /**
     * Each event is recorded as visitor name, event and the context's toString into one shared
     * list, so the list shows the order across visitors.
     */
    private static ChunkVisitor recorder(String name, List<String> seen) {
        return new ChunkVisitor() {
            public void onStartNamespace(LoadResult context) { seen.add(name + " start " + context); }
            public void onEndNamespace(LoadResult context) { seen.add(name + " end " + context); }
            public void onText(TextChunk chunk) { seen.add(name + " text"); }
            public void onEndTag(LoadResult context) { seen.add(name + " tag " + context); }
        };
    }

    @Test
    public void looksUpAttributes() {
        StringPool pool = new StringPool(4, 2);
        pool.values[0] = entry("id", "0x1F");
        pool.values[1] = entry("count", "12");
        // "id" appears twice, and getLong("id") must give 31 from "0x1F", so the first matching
        // slot wins and a 0x prefix is read as hex.
        pool.values[2] = entry("id", "7");
        pool.values[3] = entry("debuggable", "TRUE");
        assertEquals(Long.valueOf(31), pool.getLong("id"));
        assertEquals(Long.valueOf(12), pool.getLong("count"));
        // "TRUE" reads as true, so case is ignored.
        assertTrue(pool.getBoolean("debuggable"));
        // A missing key gives null for string and long but false for boolean.
        assertNull(pool.getString("missing"));
        assertNull(pool.getLong("missing"));
        assertFalse(pool.getBoolean("missing"));
        StringPool strings = new StringPool(2, 0);
        // values can also hold plain strings, read back by index through getStringAt.
        strings.values[1] = "name";
        assertEquals("name", strings.getStringAt(1));
    }

    @Test
    public void fansEventsOutToEveryVisitorInOrder() {
        List<String> seen = new ArrayList<>();
        StringPool fanOut = new StringPool(recorder("a", seen), recorder("b", seen));
        LoadResult namespace = new LoadResult(1);
        namespace.name = "android";
        namespace.value = "uri";
        LoadResult tag = new LoadResult(3);
        tag.value = "manifest";
        fanOut.onStartNamespace(namespace);
        fanOut.onText(new TextChunk());
        fanOut.onEndTag(tag);
        fanOut.onEndNamespace(namespace);
        // Every event reaches visitor a and then b before the next event starts. A namespace
        // prints as name=value, and a tag as a closing tag of its value.
        assertEquals(List.of("a start android=uri", "b start android=uri", "a text", "b text",
                "a tag </manifest>", "b tag </manifest>", "a end android=uri", "b end android=uri"), seen);
        // Once name is set, the tag prints with it as a prefix.
        tag.name = "ns";
        assertEquals("</ns:manifest>", tag.toString());
    }
}
