/*
 * Holds the REST client from GalvaTroRestfulService.getInstance and the GalvatroService it
 * exposes; the constructor must set restfulService first because galvatroService is read from it.
 */
package com.galvatro.data.datastorefactory;

import android.content.Context;

import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.restapi.GalvatroService;

public class BaseDataStoreFactory {

    public GalvatroService galvatroService;
    public GalvaTroRestfulService restfulService;

    public BaseDataStoreFactory(final Context context) {
        restfulService = GalvaTroRestfulService.getInstance(context);
        galvatroService = restfulService.getGalvatroService();
    }
}
