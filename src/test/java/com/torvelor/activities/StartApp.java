package com.torvelor.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The app's start, as a device's launcher and screen would give it: the stub server on a free
 * port, the manifest's MAIN / LAUNCHER activity started under Robolectric and run until it has
 * loaded, then a PNG of the screen and the texts it shows in target/start/; the same for each tab
 * of the bottom navigation. Not a test (surefire does not pick the name up); run it with
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(StartApp.Host.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // a device in Chile, where the stub's cinemas and session times are
        TimeZone.setDefault(TimeZone.getTimeZone("America/Santiago"));
        DashboardDriver driver = new DashboardDriver();
        driver.startServer();
        try {
            File out = new File("target/start");
            out.mkdirs();
            Activity activity = driver.launch();
            DashboardDriver.idleUntilQuiet();
            save(activity, new File(out, "0-start"));

            Menu tabs = find(activity.getWindow().getDecorView(), BottomNavigationView.class).getMenu();
            for (int i = 0; i < tabs.size(); i++) {
                DashboardDriver.click(activity, tabs.getItem(i).getItemId());
                save(activity, new File(out, (i + 1) + "-" + slug(tabs.getItem(i).getTitle())));
            }
        } finally {
            driver.stop();
        }
    }

    private static void save(Activity activity, File base) throws IOException {
        Files.write(Paths.get(base + ".txt"), DashboardDriver.texts(activity), StandardCharsets.UTF_8);
        boolean nativeGraphics = "NATIVE".equals(System.getProperty("robolectric.graphicsMode"));
        if (nativeGraphics) {
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream png = new FileOutputStream(base + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        System.out.println("StartApp: wrote " + base + (nativeGraphics ? ".png and .txt" : ".txt (no native graphics on this platform)"));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String slug(CharSequence title) {
        return Normalizer.normalize(title, Normalizer.Form.NFD).replaceAll("[^A-Za-z0-9]+", "").toLowerCase();
    }

    /**
     * Robolectric with its native graphics where the platform has them. Robolectric copies the
     * system fonts from the first "fonts/" directory on the class path, and the app's own package
     * "fonts" (target/classes/fonts) comes before the one in nativeruntime-dist-compat; so the
     * fonts the text needs (fonts.xml and Roboto) are put in the test classes, which come first.
     */
    public static class Host extends RobolectricTestRunner {

        public Host(Class<?> testClass) throws InitializationError {
            super(prepare(testClass));
        }

        private static Class<?> prepare(Class<?> testClass) throws InitializationError {
            if (nativeRuntimeAvailable()) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
                try {
                    copySystemFonts();
                } catch (IOException e) {
                    throw new InitializationError(e);
                }
            }
            return testClass;
        }

        private static boolean nativeRuntimeAvailable() {
            String os = System.getProperty("os.name").toLowerCase();
            String arch = System.getProperty("os.arch").matches("amd64|x86_64") ? "x86_64" : "aarch64";
            String dir = os.contains("mac") ? "mac" : os.contains("win") ? "windows" : "linux";
            return Host.class.getClassLoader().getResource("native/" + dir + "/" + arch + "/") != null;
        }

        private static void copySystemFonts() throws IOException {
            Path fonts;
            try {
                fonts = Paths.get(StartApp.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve("fonts");
            } catch (java.net.URISyntaxException e) {
                throw new IOException(e);
            }
            if (Files.exists(fonts.resolve("fonts.xml"))) return;
            Enumeration<URL> found = Host.class.getClassLoader().getResources("fonts/fonts.xml");
            while (found.hasMoreElements()) {
                URL url = found.nextElement();
                if (!"jar".equals(url.getProtocol())) continue;
                Files.createDirectories(fonts);
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String name = entries.nextElement().getName();
                    if (name.equals("fonts/fonts.xml") || name.startsWith("fonts/Roboto")) {
                        try (InputStream in = jar.getInputStream(jar.getEntry(name))) {
                            Files.copy(in, fonts.resolve(name.substring("fonts/".length())));
                        }
                    }
                }
                return;
            }
        }
    }
}
