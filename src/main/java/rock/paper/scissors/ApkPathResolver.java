package rock.paper.scissors;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves the path to the base APK and a suitable name for the APK.
 */
public abstract class ApkPathResolver {

    public static final HashMap pidMapPaths = new HashMap<>();
    public static final HashMap apkNames = new HashMap<>();
    public static final HashMap pathCache = new HashMap<>();

    /**
     * Attempts to find the path to the apk file for the process
     * with ID equal to the given value.
     *
     * @param pid the pid of the process whose apk path should be found
     *
     * @return the path to the associated APK or {@code null} if the path could not be determined
     */
    public static String findApkPath(int pid) {

        // Answers from the pid cache first, so a pid that is reused later still gets the path
        // stored for the earlier process.
        String path = (String) pidMapPaths.get(pid);
        if(path != null) {
            return path;
        }
        File mapsFile = new File("/proc/" + pid + "/maps");
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(mapsFile), Charset.defaultCharset()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Prefer a path under a per-user data directory; fall back to the plain /data/app path.
                Pattern pattern1 = Pattern.compile("(?:/data/data|/data/user/.+)/.+/data/app/(.+)/base.apk");
                Matcher matcher1 = pattern1.matcher(line);
                if (matcher1.find()) {
                    // group() is the whole match, starting at the data prefix rather than at the
                    // start of the maps line.
                    path = matcher1.group();
                    String name = matcher1.group(1);
                    pidMapPaths.put(pid, path);
                    apkNames.put(pid, name);
                    return path;
                } else {
                    Pattern pattern2 = Pattern.compile("/data/app/(.+)/base.apk");
                    Matcher matcher2 = pattern2.matcher(line);
                    if (matcher2.find()) {
                        path = matcher2.group();
                        String name = matcher2.group(1);
                        pidMapPaths.put(pid, path);
                        apkNames.put(pid, name);
                    }
                }
            }
            // This is null when no line matched, and misses are not cached, so the maps file is
            // read again on the next call.
            return path;
        } catch (IOException ignored) {
        }
        // A maps file that cannot be opened or read, for example after the process has exited,
        // gives null.
        return null;
    }
}
