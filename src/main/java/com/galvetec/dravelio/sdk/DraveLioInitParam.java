package com.galvetec.dravelio.sdk;

/**
 * The parameters of MorphoDraveLio.init; the project reads no member of it.
 */
public class DraveLioInitParam {
}
