package com.zalvevio.device;

import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.zalvevio.http.HttpUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The start command's device: runs the app under Robolectric from the manifest's launcher through
 * the real MainApp, then reads commands from standard input, one a line, and answers on standard
 * output: show, tap ID[#N] | tap "TEXT", hold (a long press, same targets), type ID TEXT, swipe ID up|down|DY, back, wait MS,
 * shot FILE.png,
 * open ROUTE|CLASS [KEY[:int|:long|:bool]=VALUE ...].
 * Starts the API server stand-in in this process unless one already listens on the port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("zalvevio.port", "8900"));
        Object server = null;
        if (!listening(port)) {
            server = Class.forName("com.zalvevio.server.ApiServer").getMethod("start", int.class).invoke(null, port);
        }
        System.setProperty("zalvevio.api", "http://127.0.0.1:" + port);
        Result result = new JUnitCore().run(Device.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("device failed: " + failure.getTrace());
        }
        if (server != null) {
            server.getClass().getMethod("stop").invoke(server);
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void run() throws Exception {
        HttpUtil.BASE_URL = System.getProperty("zalvevio.api");
        pictures();
        Phone phone = new Phone();
        phone.launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                System.out.print(command(phone, line));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            System.out.flush();
        }
    }

    private static String command(Phone phone, String line) throws Exception {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "show": {
                // then what was handed to other apps (installer, browser...), as a phone's chooser would show it
                StringBuilder out = new StringBuilder(phone.describe());
                for (Intent intent : phone.outside) {
                    out.append("outside ").append(intent.toUri(0)).append('\n');
                }
                return out.toString();
            }
            case "tap": {
                View view = target(phone, line.substring(4).trim());
                phone.tap(view);
                return "tapped\n";
            }
            case "hold": {
                View view = target(phone, line.substring(5).trim());
                view.performLongClick();
                phone.settle();
                return "held\n";
            }
            case "type": {
                View view = target(phone, words[1]);
                phone.type(view, words.length > 2 ? words[2] : "");
                return "typed\n";
            }
            case "swipe": {
                View view = target(phone, words[1]);
                String how = words.length < 3 ? "up" : words[2];
                if (how.equals("up") || how.equals("down")) {
                    phone.swipe(view, how.equals("up"));
                } else {
                    phone.swipe(view, Integer.parseInt(how));
                }
                return "swiped\n";
            }
            case "back":
                phone.back();
                return "back\n";
            case "wait":
                phone.waitFor(Long.parseLong(words[1]));
                return "waited\n";
            case "open": {
                String[] parts = line.split("\\s+");
                if (parts.length < 2) {
                    return "error: open ROUTE|CLASS [KEY=VALUE ...]\n";
                }
                String failed = phone.open(parts[1], extras(parts));
                return failed == null ? "opened " + phone.top().getClass().getName() + "\n" : "error: " + failed + "\n";
            }
            case "shot":
                phone.shot(words[1]);
                return "saved " + words[1] + "\n";
            default:
                return "unknown command: " + words[0] + "\n";
        }
    }

    /** The phone's gallery: a few plain pictures in the pictures folder, for the screens that pick photos. */
    private static void pictures() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int[] colors = {0xFFE53935, 0xFF43A047, 0xFF1E88E5};
        for (int i = 0; i < colors.length && (dir.isDirectory() || dir.mkdirs()); i++) {
            Bitmap bitmap = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + (i + 1) + ".jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    /** KEY=VALUE (a string), KEY:int=, KEY:long=, KEY:bool=, KEY:bytes= (the text's bytes) from the third word on. */
    static Bundle extras(String[] parts) {
        Bundle extras = new Bundle();
        for (int i = 2; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq < 0) {
                throw new IllegalArgumentException("not KEY=VALUE: " + parts[i]);
            }
            String key = parts[i].substring(0, eq);
            String value = parts[i].substring(eq + 1);
            if (key.endsWith(":int")) {
                extras.putInt(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                extras.putLong(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":bytes")) {
                extras.putByteArray(key.substring(0, key.length() - 6), value.getBytes(StandardCharsets.UTF_8));
            } else if (key.endsWith(":bool")) {
                extras.putBoolean(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                extras.putString(key, value);
            }
        }
        return extras;
    }

    /** ID, ID#N or "TEXT". */
    private static View target(Phone phone, String spec) {
        View view = phone.find(spec);
        if (view == null) {
            throw new IllegalArgumentException("not on screen: " + spec);
        }
        return view;
    }
}
