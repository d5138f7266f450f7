/*
 * Tests how values print, how a resource id resolves to a name or to the value of its best bundle,
 * and how bundles rank against a locale. They also cover what chunk and type records expose and
 * the int range check on chunk data. Each bundle is built by hand and placed in a FormatState
 * under one id, then resolved through ResourceNameResolver.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {
    /**
     * The id every bundle is filed under in FormatState.bundles.
     */
    private static final int ID = 0x7f010001;

    /** A bundle whose entry formats as its label, in the given locale, with the given entry count. */
    private static ResourceBundle bundle(String language, String country, int entryCount, int label) {
        // descriptor carries the language, name the country and id the entry count.
        // TypedValue(label, 1) prints the label in decimal, so the resolved string shows which
        // bundle won.
        TypeRecord record = new TypeRecord();
        record.descriptor = language;
        record.name = country;
        record.id = (short) entryCount;
        ResourceChunk chunk = new ResourceChunk(8, 64);
        chunk.type = record;
        TypeSpec spec = new TypeSpec(record);
        spec.name = "string";
        EntryTable entry = new EntryTable();
        entry.resourceName = "title";
        entry.value = new TypedValue(label, 1);
        return new ResourceBundle(spec, new TypeInfo(chunk), entry);
    }

    /**
     * A fresh state holds only the given bundles under ID. With no bundles, findBundles yields an
     * empty list.
     */
    private static String pick(Locale locale, ResourceBundle... bundles) {
        FormatState state = new FormatState();
        state.bundles.put((long) ID, Arrays.asList(bundles));
        return new ResourceNameResolver(ID).format(state, locale);
    }

    @Test
    public void formatsValues() {
        // Type 0 prints a nonzero value as true, type 1 as signed decimal, type 2 as a dimension
        // and type 9 as lower-case hex. For the dimension, 0x0A01 gives 10 from its upper bits and
        // dp from the low unit byte.
        assertEquals("true", new TypedValue(5, 0).format(null, null));
        assertEquals("-7", new TypedValue(-7, 1).format(null, null));
        assertEquals("10dp", new TypedValue(0x0A01, 2).format(null, null));
        assertEquals("1.4E-45%p", new TypedValue(0x11, 3).format(null, null));
        assertEquals("0x1f", new TypedValue(31, 9).format(null, null));
        assertEquals("10dp", new TypedValue(0x0A01, 2, 1).format(null, null));
        assertEquals("true", new TypedValue(5, 7, 1).format(null, null));
        // HexIntFormatter keeps the given count of hex digits: 0x12345678 with 4 keeps 5678, and
        // 0x0A05 is zero-padded to 0a05.
        assertEquals("5678", new HexIntFormatter(0x12345678, 4).format(null, null));
        assertEquals("0a05", new HexIntFormatter(0x0A05, 4).format(null, null));
        // The reference data -1 prints as unsigned, 4294967295, after the short 2.
        assertEquals("{2:4294967295}", new ReferenceValue(-1, (short) 2).format(null, null));
        assertEquals("", EmptyValue.EMPTY.format(null, null));
    }

    @Test
    public void resolvesReferenceNames() {
        // A framework style id resolves through styleNames without any state or locale.
        assertEquals("@android:style/Theme", new ResourceNameResolver(android.R.style.Theme).format(null, null));
        assertEquals("3", pick(Locale.US, bundle("en", "US", 1, 3)));
        // With no locale, no bundle is chosen and the name is built from the type spec and entry
        // as @string/title.
        assertEquals("@string/title", pick(null, bundle("en", "US", 1, 3)));
        // An id with no bundles, or resolved with a null state, prints as resourceId: plus hex
        // without leading zeros.
        assertEquals("resourceId:0x7f010001", pick(Locale.US));
        assertEquals("resourceId:0x7f010001", new ResourceNameResolver(ID).format(null, Locale.US));
    }

    @Test
    public void ranksBundlesByLocaleScoreThenEntryCount() {
        // Expected order: an exact language and country match beats language only, whatever the
        // entry counts. A language match beats another language.
        assertEquals("2", pick(Locale.US, bundle("en", "", 9, 1), bundle("en", "US", 1, 2)));
        assertEquals("2", pick(Locale.US, bundle("fr", "", 9, 1), bundle("en", "", 1, 2)));
        // en-GB loses to fr with no country, and de-DE loses to the bundle with empty language and
        // country.
        assertEquals("2", pick(Locale.US, bundle("en", "GB", 9, 1), bundle("fr", "", 1, 2)));
        assertEquals("2", pick(Locale.US, bundle("de", "DE", 9, 1), bundle("", "", 1, 2)));
        assertEquals("1", pick(Locale.US, bundle("en", "US", 1, 1), bundle("fr", "", 9, 2)));
        // With equal locale scores, the larger entry count wins, 3 over 1.
        assertEquals("2", pick(Locale.US, bundle("en", "US", 1, 1), bundle("en", "US", 3, 2)));
        // The count sits in a short id, so 65535 and 65534 read as -1 and -2 and lose to 0.
        assertEquals("1", pick(Locale.US, bundle("en", "US", 0, 1), bundle("en", "US", 65535, 2)));
        assertEquals("1", pick(Locale.US, bundle("en", "US", 0, 1), bundle("en", "US", 65534, 2)));
    }

    @Test
    public void styleRangeExcludesItsBounds() {
        // Both ends of the style range print as raw ids, while 0x01030001 inside it resolves to
        // its platform name.
        assertEquals("resourceId:0x1030000", new ResourceNameResolver(0x01030000).format(null, null));
        assertEquals("resourceId:0x1031000", new ResourceNameResolver(0x01031000).format(null, null));
        assertEquals("@android:style/Animation.Activity", new ResourceNameResolver(0x01030001).format(null, null));
    }

    @Test
    public void keepsChunksAndTypeRecords() {
        // The type comes out as 2, the low 16 bits of 0x10002.
        BagValue bag = new BagValue(0x10002, 7L);
        assertEquals(512, bag.size);
        assertEquals(2, bag.type);
        assertEquals(7, bag.data);
        TypeRecord record = new TypeRecord();
        record.descriptor = "zh";
        record.name = "CN";
        record.id = (short) 0xfff2;
        ResourceChunk chunk = new ResourceChunk(8, 64);
        // Byte 0x81 prints as id=129, so the type id is read unsigned.
        chunk.typeId = (byte) 0x81;
        chunk.type = record;
        TypeInfo info = new TypeInfo(chunk);
        info.name = "string";
        // The locale joins descriptor and name as zh_CN. entryCount reads the short 0xfff2
        // unsigned.
        assertEquals("Type{name='string', id=129, locale=zh_CN}", info.toString());
        assertEquals(0xfff2, info.entryCount);
        TypeSpec spec = new TypeSpec(record);
        spec.name = "string";
        // TypeSpec's id is 242, 0xf2, the low byte of the record's 0xfff2.
        assertEquals("TypeSpec{name='string', id=242}", spec.toString());
    }

    @Test
    public void chunkDataMustFitInAnInt() {
        // Values inside int range pass through unchanged, Integer.MIN_VALUE included. One past
        // either end throws ParseFailure, from toInt and from the ResourceChunk constructor alike.
        assertEquals(-1, CharTranslator.toInt(-1L));
        assertEquals(Integer.MIN_VALUE, new ResourceChunk(8, Integer.MIN_VALUE).data);
        assertThrows(ParseFailure.class, () -> new ResourceChunk(8, Integer.MAX_VALUE + 1L));
        assertThrows(ParseFailure.class, () -> CharTranslator.toInt(Integer.MIN_VALUE - 1L));
    }
}
