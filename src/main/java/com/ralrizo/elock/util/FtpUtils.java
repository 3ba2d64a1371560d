package com.ralrizo.elock.util;

import com.blankj.utilcode.util.SPUtils;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import java.io.IOException;

/**
 * The firmware FTP server: finds the newest lock firmware in its firmware folder. The address is a
 * setting (the public fields), pointed elsewhere by whoever starts the app.
 */
public class FtpUtils {

    public static String host = "ftp.vendor.example";
    public static int port = 21;
    public static String user = "anonymous";
    public static String password = "";
    public static String folder = "/firmware";

    /** True once a listing has found a lock firmware. */
    public static boolean get_ftp_success = false;

    /**
     * Lists the firmware folder and stores the name of the newest lock firmware in SP
     * "ftp_lock_bin": an 11-character prefix, "major_minor", a 4-character suffix, e.g.
     * "lock_fw_v1_6_53.bin".
     *
     * @return whether a lock firmware was found
     */
    public static boolean get_ftp_bins() throws IOException {
        FTPClient ftpClient = new FTPClient();
        ftpClient.setConnectTimeout(10000);
        ftpClient.connect(host, port);
        try {
            if (!ftpClient.login(user, password)) {
                get_ftp_success = false;
                return false;
            }
            ftpClient.enterLocalPassiveMode();
            String newest = null;
            int newestMajor = -1;
            int newestMinor = -1;
            for (FTPFile file : ftpClient.listFiles(folder)) {
                String name = file.getName();
                if (!name.startsWith("lock") || name.length() <= 15) {
                    continue;
                }
                String[] version = name.substring(11, name.length() - 4).split("_");
                int major;
                int minor;
                try {
                    major = Integer.parseInt(version[0]);
                    minor = Integer.parseInt(version[1]);
                } catch (RuntimeException e) {
                    continue;
                }
                if (major > newestMajor || (major == newestMajor && minor > newestMinor)) {
                    newest = name;
                    newestMajor = major;
                    newestMinor = minor;
                }
            }
            ftpClient.logout();
            if (newest == null) {
                get_ftp_success = false;
                return false;
            }
            SPUtils.getInstance().put("ftp_lock_bin", newest);
            get_ftp_success = true;
            return true;
        } finally {
            ftpClient.disconnect();
        }
    }
}
