package com.galvetec.dravelio.sdk;

/**
 * An image's metadata, passed to MorphoDraveLio.addImage and setParamsByCfgFile and held by
 * image.refiner.RefinerResult; the project reads no member of it.
 */
public class DraveLioMetaData {
}
