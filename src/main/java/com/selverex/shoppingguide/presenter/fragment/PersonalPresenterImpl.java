/*
 * Backs the personal tab: it shows the installed version name and the cache directory size, and
 * acts on the tab's buttons. The cache size is summed recursively over files, and clearing deletes
 * the directory's contents depth-first before the size is shown again. The update check compares
 * the server's version name with the installed one, segment by segment. Each web entry opens the
 * API base URL followed by page/ and a code.
 */
package com.selverex.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.selverex.shoppingguide.R;
import com.selverex.shoppingguide.presenter.fragment.contract.PersonalPresenter;
import com.selverex.shoppingguide.ui.fragment.view.PersonalView;
import com.selverex.shoppingguide.util.net.ApiClient;

import org.json.JSONObject;

import java.io.File;

/**
 * 底部TAB 我的 控制器：版本名与缓存大小、清除缓存、分享、检查更新，以及各入口的网页
 */
public class PersonalPresenterImpl implements PersonalPresenter {
    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        view.getTopLogoImage().setImageResource(R.drawable.icon_personal_top_logo);
        view.getVersionNameText().setText(versionName());
        // Recomputed on every refresh, so the text follows clearCache; e.g. 1536 bytes shows as
        // 1.5 KB.
        view.getCacheSizeText().setText(formatSize(sizeOf(view.getFragmentActivity().getCacheDir())));
    }

    @Override
    public void clearCache() {
        // Deletes only the contents; the cache directory itself is kept.
        File[] files = view.getFragmentActivity().getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
        refreshData();
        Toast.makeText(view.getFragmentActivity(), R.string.cache_cleared, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void share() {
        Activity activity = view.getFragmentActivity();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text,
                activity.getString(R.string.app_name), activity.getString(R.string.app_download_link)));
        // A chooser lets the user pick the sharing app each time.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_title)));
    }

    /**
     * 请求version接口：比本机新的版本弹框给出下载链接，否则提示已是最新；请求失败提示连不上服务器
     */
    @Override
    public void checkUpdate() {
        final Activity activity = view.getFragmentActivity();
        ApiClient.get(activity, "version", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                String newest = response.optString("version_name");
                final String link = response.optString("download");
                // Zero or below means the server version is not newer, e.g. 1.2 against 1.2.0
                // compares equal.
                if (compareVersions(newest, versionName()) <= 0) {
                    Toast.makeText(activity, R.string.update_newest, Toast.LENGTH_SHORT).show();
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.update_found, newest))
                        .setMessage(link)
                        .setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }

            @Override
            public void onFailure(Exception error) {
                Toast.makeText(activity, R.string.update_server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void openPage(int pageCode) {
        openWebPage(pageCode);
    }

    @Override
    public void openTradePage(int pageCode) {
        openWebPage(pageCode);
    }

    /**
     * Both entry kinds build the same URL from the code, e.g. code 3 gives the base URL followed
     * by page/3.
     */
    private void openWebPage(int pageCode) {
        Activity activity = view.getFragmentActivity();
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(ApiClient.baseUrl(activity) + "page/" + pageCode)));
    }

    private String versionName() {
        Activity activity = view.getFragmentActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this is not expected to occur.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 按点分的数字逐段比较版本名，缺的段按0算
     */
    static int compareVersions(String a, String b) {
        // Each segment is parsed with Integer.parseInt, so a non-numeric segment such as 0-beta
        // throws NumberFormatException.
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length ? Integer.parseInt(right[i]) : 0;
            // e.g. 1.10 against 1.9: the first segments tie at 1, then 10 beats 9, so the result
            // is 1.
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static long sizeOf(File file) {
        // A file contributes its length; a directory sums its children, and one that can't be
        // listed contributes 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        // Children go first because File.delete removes only empty directories; for a plain file,
        // listFiles returns null and the file is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    static String formatSize(long bytes) {
        // e.g. 500 gives 500 B, 1536 gives 1.5 KB and 3145728 gives 3.0 MB; Locale.US keeps a dot
        // as the decimal separator.
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.1f KB", bytes / 1024f);
        }
        return String.format(java.util.Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }
}
