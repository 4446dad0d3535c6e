package com.talteno.phone.data.model.response.roadbook;

import kotlin.Metadata;

import androidx.annotation.NonNull;

@Metadata(d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003R\u000e\u0010\u0004\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\b"}, d2 = {"Lcom/talteno/phone/data/model/response/roadbook/ViaPointType;", "", "<init>", "()V", "VIA_POINT_TYPE_START", "", "VIA_POINT_TYPE_PASS", "VIA_POINT_TYPE_END", "app_base_release"}, k = 1, mv = {2, 0, 0}, xi = 48)
public final class ViaPointType {
    @NonNull
    public static final String VIA_POINT_TYPE_END = "end";
    @NonNull
    public static final String VIA_POINT_TYPE_PASS = "pass";
    @NonNull
    public static final String VIA_POINT_TYPE_START = "start";
    @NonNull
    public static final com.talteno.phone.data.model.response.roadbook.ViaPointType INSTANCE = new ViaPointType();
    
    private ViaPointType() {
        super();
    }
}
