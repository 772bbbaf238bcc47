/*
 * A plain LitePal model for one stored speed test. Because it extends LitePalSupport, callers
 * persist it with save() and read it back with LitePal.findAll, and each private field maps to a
 * column. Nothing here checks or converts values; the screens that fill and show a record decide
 * its units.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One speed test record. time is the formatted test time and serves as the record's key; select
 * is the row state in the history list (0 hidden, 1 shown, 2 checked).
 */
public class HistoryInfo extends LitePalSupport {
    private String time;
    /**
     * Numeric companion of time; the tests that write records directly leave it at its default 0.
     */
    private long currentTime;
    private String name;
    private String netWorkType;
    /**
     * A percentage: the detail screen shows a stored 80 as "80%".
     */
    private int signalLevel;
    private String ipAddress;
    private String macAddress;
    private String secret;
    /**
     * Latency as measured; the detail screen shows it unchanged in either speed unit, so 12.5
     * stays 12.5.
     */
    private double delay;
    /**
     * Stored in M/s; with Mbps chosen the screens multiply by 8, so 2.5 shows as 20. A run whose
     * phase fails stores 0 here.
     */
    private double downloadSpeed;
    /**
     * Same unit as downloadSpeed: 1.25 shows as 10 in Mbps.
     */
    private double uploadSpeed;
    /**
     * Never set on save, so a new record starts at 0; the history screen moves rows to 1 when
     * entering manage mode and between 2 and 1 as they are checked and unchecked.
     */
    private int select;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNetWorkType() {
        return netWorkType;
    }

    public void setNetWorkType(String netWorkType) {
        this.netWorkType = netWorkType;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public double getDelay() {
        return delay;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }

    public double getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(double downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public double getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(double uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
