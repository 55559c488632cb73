/*
 * Copies a recording's network model into the domain Record, field by field.
 */
package com.galvatro.data.mapper;

import com.galvatro.domain.model.Record;

/**
 * Has only a static method, so callers use it without creating an instance.
 */
public class RecordEntityDataMapper {
    /**
     * Null input gives null.
     */
    public static Record mapRecording(com.galvatro.model.Record recordData) {
        Record record = null;
        if (recordData != null) {
            // Eight fields are copied, and any new Record field stays unset unless it is added
            // here.
            record = new Record();
            record.id = recordData.id;
            record.hlsLocation = recordData.hlsLocation;
            record.mp4Location = recordData.mp4Location;
            record.url = recordData.url;
            record.bucket = recordData.bucket;
            record.key = recordData.key;
            record.location = recordData.location;
            record.checksum = recordData.checksum;
        }
        return record;
    }
}
