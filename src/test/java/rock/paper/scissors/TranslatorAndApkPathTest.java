/*
 * Tests a CompositeTranslator chain ending in SurrogateFilter, and ApkPathResolver finding the APK
 * a live process has mapped. The second test starts a Python process that memory-maps two APK
 * files, then asks for the path by that pid. It asks again after the process exits, to show the
 * answer is kept in apkNames.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TranslatorAndApkPathTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void chainDropsSurrogates() throws IOException {
        // The empty inner chain consumes nothing, so SurrogateFilter decides. A lone high or low
        // surrogate is consumed as one code point with nothing written, and 'a' is left, returning
        // 0.
        CompositeTranslator chain = new CompositeTranslator(new CompositeTranslator(), new SurrogateFilter());
        StringWriter out = new StringWriter();
        assertEquals(1, chain.translate("a\uD800b", 1, out));
        assertEquals(1, chain.translate("\uDC00", 0, out));
        assertEquals(0, chain.translate("a\uD800b", 0, out));
        assertEquals("", out.toString());
    }

    /**
     * Writes 16 bytes because Python's mmap cannot map an empty file with length 0.
     */
    private File apk(String path) throws IOException {
        File file = new File(temp.getRoot(), path + "/base.apk");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[16]);
        return file;
    }

    @Test
    public void findsMappedApkAndKeepsItByPid() throws Exception {
        File plain = apk("data/app/com.example-1");
        File perUser = apk("data/user/0/com.example/data/app/com.example-2");
        // A process of its own maps both files and waits until the test ends.
        String map = "import mmap,sys\nfiles=[open(p,'rb') for p in sys.argv[1:]]\n"
                + "maps=[mmap.mmap(f.fileno(),0,access=mmap.ACCESS_READ) for f in files]\nprint('ready',flush=True)\nsys.stdin.read()";
        // Needs python3 on the PATH; both paths are mapped by the same pid.
        Process process = new ProcessBuilder("python3", "-c", map, plain.getPath(), perUser.getPath()).start();
        int pid = (int) process.pid();
        try {
            // Waits for "ready" so both mappings exist before the lookup.
            new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            String expected = "/data/user/0/com.example/data/app/com.example-2/base.apk";
            // With both files mapped, the per-user path is expected, and its directory name is
            // kept under the pid.
            assertEquals(expected, ApkPathResolver.findApkPath(pid));
            assertEquals("com.example-2", ApkPathResolver.apkNames.get(pid));
            process.destroy();
            process.waitFor();
            // After the process is gone, the same path is still returned for that pid.
            assertEquals(expected, ApkPathResolver.findApkPath(pid));
        } finally {
            process.destroy();
        }
        // A pid with no process and nothing kept gives null.
        assertNull(ApkPathResolver.findApkPath(Integer.MAX_VALUE));
    }
}
