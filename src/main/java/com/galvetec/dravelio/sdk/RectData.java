package com.galvetec.dravelio.sdk;

/**
 * A face rectangle, passed to MorphoDraveLio.addFaceRect and held by image.refiner.RefinerResult;
 * the project reads no member of it.
 */
public class RectData {
}
