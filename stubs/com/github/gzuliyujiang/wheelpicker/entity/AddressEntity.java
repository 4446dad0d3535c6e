// Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker): an administrative area (code and name) shown by AddressPicker.
package com.github.gzuliyujiang.wheelpicker.entity;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.io.Serializable;
import java.util.Objects;

/** An area with its division code (e.g. "110000") and name; wheels show the name. */
public class AddressEntity implements TextProvider, Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Whether {@code value} names this area by code or by name. */
    public boolean matches(Object value) {
        if (value == null) {
            return false;
        }
        String text = value instanceof AddressEntity ? ((AddressEntity) value).code : value.toString();
        return text.equals(code) || text.equals(name);
    }

    @Override
    public String provideText() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AddressEntity that = (AddressEntity) o;
        return Objects.equals(code, that.code) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, name);
    }

    @NonNull
    @Override
    public String toString() {
        return "AddressEntity{code='" + code + "', name='" + name + "'}";
    }
}
