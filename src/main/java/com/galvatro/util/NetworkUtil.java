/*
 * Rates a transfer speed into one of six QualityStatus levels using the shared thresholds below,
 * either from a measured download (bytes and start time) or from a stream's declared bit rate.
 */
package com.galvatro.util;

import com.galvatro.data.constant.EdDataConstant;

import timber.log.Timber;

public class NetworkUtil {

    public enum QualityStatus {
        BAD,
        POOR,
        FAIR,
        GOOD,
        EXCELLENT,
        SUPERB,
    }

    /**
     * These are exclusive upper bounds for each level: a value below VERY_POOR is BAD, below POOR
     * is POOR, and so on, with 1500 or more giving SUPERB.
     */
    public static final int VERY_POOR = 500;
    public static final int POOR = 700;
    public static final int FAIR = 1000;
    public static final int GOOD = 1200;
    public static final int EXCELLENT = 1500;

    public static QualityStatus getQuailt(long transferredBytes, long startTimeMillis){
        long kbps = calculateKbps(transferredBytes, startTimeMillis);
        if(kbps<VERY_POOR){
            return QualityStatus.BAD;
        }else if(kbps<POOR){
            return QualityStatus.POOR;
        }else if(kbps<FAIR){
            return QualityStatus.FAIR;
        }else if(kbps<GOOD){
            return QualityStatus.GOOD;
        }else if(kbps<EXCELLENT){
            return QualityStatus.EXCELLENT;
        }else{
            return QualityStatus.SUPERB;
        }
    }

    public static long calculateKbps(long transferredBytes, long startTimeMillis) {
        long kbps = 0;

        // Zero or negative byte counts return 0, which getQuailt rates as BAD.
        if(transferredBytes > 0) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            long totalBits = transferredBytes * 8;

            // Elapsed time is cut to whole seconds and floored at one, so anything under 2000 ms
            // counts as one second; e.g. 2,560,000 bytes over 10,000 ms gives 20,480,000 bits / 10
            // / 1024 = 2000, rated SUPERB.
            kbps = ((totalBits / Math.max(1, duration / 1000)) / 1024);
        }

        return kbps;
    }

    public static long ConvertBitsToKiloBytes(long bitsPerSecond){
        // 1kb = (1000 byte * 8 bit)
        long kbPerSecond = bitsPerSecond/8000;
        return kbPerSecond;
    }

    public static QualityStatus getQuailtLevelByPlaybackURLBitPerSecond(long bitPerSecond){
        // Example: 4,000,000 bits per second / 8000 = 500, which is not below 500 but is below
        // 700, so the result is POOR.
        long kbPerSecond = ConvertBitsToKiloBytes(bitPerSecond);
        if(EdDataConstant.enableLog) Timber.e(" ConvertBitPerSecondToKiloBitPerSecond()=> bitPerSecond =>" +bitPerSecond + " Converted to KiloBytePerSecond ===> " +kbPerSecond );
        if(kbPerSecond<VERY_POOR){
            return QualityStatus.BAD;
        }else if(kbPerSecond<POOR){
            return QualityStatus.POOR;
        }else if(kbPerSecond<FAIR){
            return QualityStatus.FAIR;
        }else if(kbPerSecond<GOOD){
            return QualityStatus.GOOD;
        }else if(kbPerSecond<EXCELLENT){
            return QualityStatus.EXCELLENT;
        }else{
            return QualityStatus.SUPERB;
        }
    }

}
