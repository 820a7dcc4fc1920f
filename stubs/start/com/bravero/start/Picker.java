package com.bravero.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.PictureSelectorActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The device's own gallery, camera and crop screens, which answer the app's ACTION_PICK,
 * ACTION_GET_CONTENT (also inside a chooser), ACTION_IMAGE_CAPTURE and crop requests with the files
 * of the folder that the system property {@value #SETTING} names (in name order), as its user would
 * pick, shoot or crop them: a pick answers the first file of the asked kind (all of them when several
 * are allowed), the camera writes the first picture where it is asked to, the crop cuts the given
 * picture to the asked aspect and size. With no such file the screen is left (cancelled).
 */
final class Picker {
    static final String SETTING = PictureSelectorActivity.SETTING;
    private static final String CROP = "com.android.camera.action.CROP";

    private Picker() {
    }

    /** Whether the request is one of these screens'; if so, its answer goes to the asking activity. */
    static boolean answer(Context app, Intent request, Activity asking, PrintStream out) {
        Intent asked = Intent.ACTION_CHOOSER.equals(request.getAction()) ? (Intent) request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
        String action = asked == null ? null : asked.getAction();
        Intent data = null;
        if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
            List<File> files = files(kind(asked));
            if (!files.isEmpty()) {
                data = new Intent().setData(Uri.fromFile(files.get(0)));
                if (asked.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                    ClipData clip = ClipData.newRawUri(null, data.getData());
                    for (File file : files.subList(1, files.size())) {
                        clip.addItem(new ClipData.Item(Uri.fromFile(file)));
                    }
                    data.setClipData(clip);
                } else {
                    files = files.subList(0, 1);
                }
                out.println("--- gallery: picked " + files);
            }
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            List<File> files = files("image/");
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (!files.isEmpty()) {
                data = new Intent();
                try (InputStream in = new FileInputStream(files.get(0))) {
                    if (output == null) {
                        data.putExtra("data", BitmapFactory.decodeStream(in));
                    } else {
                        try (OutputStream to = app.getContentResolver().openOutputStream(output)) {
                            in.transferTo(to);
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                out.println("--- camera: took " + files.get(0));
            }
        } else if (CROP.equals(action)) {
            data = crop(app, asked);
            out.println("--- crop: " + (data == null ? "left" : "cropped " + asked.getData()));
        } else {
            return false;
        }
        if (asking != null) {
            shadowOf(asking).receiveResult(request, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        }
        return true;
    }

    /** The picture cut to the asked aspect and size, written where asked (and returned when asked). */
    private static Intent crop(Context app, Intent asked) {
        Bitmap picture;
        try (InputStream in = app.getContentResolver().openInputStream(asked.getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (picture == null) {
            return null;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int aspectX = asked.getIntExtra("aspectX", 0);
        int aspectY = asked.getIntExtra("aspectY", 0);
        if (aspectX > 0 && aspectY > 0) {
            int cutWidth = Math.min(width, height * aspectX / aspectY);
            int cutHeight = Math.min(height, width * aspectY / aspectX);
            picture = Bitmap.createBitmap(picture, (width - cutWidth) / 2, (height - cutHeight) / 2, cutWidth, cutHeight);
        }
        if (asked.getIntExtra("outputX", 0) > 0 && asked.getIntExtra("outputY", 0) > 0) {
            picture = Bitmap.createScaledBitmap(picture, asked.getIntExtra("outputX", 0), asked.getIntExtra("outputY", 0), true);
        }
        Intent data = new Intent();
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            String format = asked.getStringExtra("outputFormat");
            try (OutputStream to = app.getContentResolver().openOutputStream(output)) {
                picture.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format), 90, to);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            data.setData(output);
        }
        if (asked.getBooleanExtra("return-data", false)) {
            data.putExtra("data", picture);
        }
        return data;
    }

    /** The kind the request asks for ("image/", "video/", "audio/", or "" for any), from its type or its data. */
    private static String kind(Intent asked) {
        String type = asked.getType() != null ? asked.getType() : String.valueOf(asked.getData());
        for (String kind : new String[] {"image", "video", "audio"}) {
            if (type.startsWith(kind + "/") || type.contains("/" + kind)) {
                return kind + "/";
            }
        }
        return "";
    }

    /** The files of the folder of this kind, in name order. */
    private static List<File> files(String kind) {
        List<File> found = new ArrayList<>();
        String folder = System.getProperty(SETTING);
        File[] files = folder == null ? null : new File(folder).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && typeOf(file.getName()).startsWith(kind)) {
                    found.add(file);
                }
            }
        }
        return found;
    }

    private static String typeOf(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + extension;
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "mp4":
            case "3gp":
            case "mov":
                return "video/" + extension;
            case "mp3":
            case "m4a":
            case "aac":
            case "amr":
            case "wav":
                return "audio/" + extension;
            default:
                return "application/octet-stream";
        }
    }
}
