/*
 * Groups int constants 1 to 3 under an annotation type.
 */
package app.flags2;

public @interface Alignment {
    int ALIGN_1 = 1;

    int ALIGN_2 = 2;

    int ALIGN_3 = 3;
}
