/*
 * Serializable pair of a storage bucket's name and region strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class BucketInfoModel implements Serializable {
    public String bucketName;
    public String bucketRegion;
}
