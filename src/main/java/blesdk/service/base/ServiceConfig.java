/*
 * Holds the settings for one connection: the transport protocol, GATT UUIDs, the target device,
 * TOTA and upgrade options, acknowledgement and response modes, and the AES handshake flag. It is
 * a plain mutable bean. BaseConnection reads protocol, device, totaConnect and handShakeAes, and
 * clears handShakeAes after the first decrypted reply, so one instance is state shared by the
 * caller and the connection.
 */
package blesdk.service.base;

import java.io.Serializable;
import java.util.UUID;

import device.DeviceInfo;
import model.Protocol;

/**
 * Serialization succeeds only if the stored DeviceInfo and Protocol values are serializable too.
 */
public class ServiceConfig implements Serializable {
    /**
     * Selects the driver in BaseConnection.connectDevice and decides which address resolveDevice
     * reads.
     */
    private Protocol protocol;
    private UUID serviceUuid;
    private UUID characteristicUuid;
    private UUID txCharacteristicUuid;
    private UUID descriptorUuid;
    private DeviceInfo device;
    /**
     * The boxed flags and counters start with the defaults shown. Setting one to null makes any
     * caller that unboxes it, such as BaseConnection's if tests on getTotaConnect, throw
     * NullPointerException.
     */
    private Boolean totaConnect = false;
    private Boolean useTotaV2 = false;
    private Integer userFlag = 0;
    private Integer curUser = 1;
    private Integer curUpgradeType = 1;
    private Boolean curAckType = false;
    private Integer imageSideSelection = 0;
    private Boolean withoutResponse = false;
    /**
     * Primitive, unlike the fields around it: setHandShakeAes unboxes its argument, so passing
     * null throws, while the getter boxes the value.
     */
    private boolean handShakeAes = false;

    public void setImageSideSelection(Integer imageSideSelection) {
        this.imageSideSelection = imageSideSelection;
    }

    public void setWithoutResponse(Boolean withoutResponse) {
        this.withoutResponse = withoutResponse;
    }

    public void setServiceUuid(UUID serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setTotaConnect(Boolean totaConnect) {
        this.totaConnect = totaConnect;
    }

    public void setUserFlag(Integer userFlag) {
        this.userFlag = userFlag;
    }

    public void setUseTotaV2(Boolean useTotaV2) {
        this.useTotaV2 = useTotaV2;
    }

    public void setHandShakeAes(Boolean set) {
        this.handShakeAes = set;
    }

    public UUID getTxCharacteristicUuid() {
        return txCharacteristicUuid;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public Boolean getCurAckType() {
        return curAckType;
    }

    public Integer getCurUpgradeType() {
        return curUpgradeType;
    }

    public Integer getCurUser() {
        return curUser;
    }

    public UUID getDescriptorUuid() {
        return descriptorUuid;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public Integer getImageSideSelection() {
        return imageSideSelection;
    }

    public Boolean getWithoutResponse() {
        return withoutResponse;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public Boolean getTotaConnect() {
        return totaConnect;
    }

    public Integer getUserFlag() {
        return userFlag;
    }

    public Boolean getUseTotaV2() {
        return useTotaV2;
    }

    public Boolean getHandShakeAes() {
        return handShakeAes;
    }

    public void setTxCharacteristicUuid(UUID txCharacteristicUuid) {
        this.txCharacteristicUuid = txCharacteristicUuid;
    }

    public void setCharacteristicUuid(UUID characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
    }

    public void setCurAckType(Boolean curAckType) {
        this.curAckType = curAckType;
    }

    public void setCurUpgradeType(Integer curUpgradeType) {
        this.curUpgradeType = curUpgradeType;
    }

    /**
     * Prints the device through its toString(), or null when no device is set.
     */
    @Override
    public String toString() {
        // Labels such as USER_FLAG and curUpgateType differ from the field names, so search log
        // output by these labels.
        return "LawkServiceConfig{" +
                "deviceProtocol=" + protocol +
                ", serviceUUID=" + serviceUuid +
                ", characteristicsUUID=" + characteristicUuid +
                ", characteristicsTX=" + txCharacteristicUuid +
                ", descriptorUUID=" + descriptorUuid +
                ", device=" + device +
                ", totaConnect=" + totaConnect +
                ", useTotaV2=" + useTotaV2 +
                ", USER_FLAG=" + userFlag +
                ", curUser=" + curUser +
                ", curUpgateType=" + curUpgradeType +
                ", curAckType=" + curAckType +
                ", imageSideSelection=" + imageSideSelection +
                ", isWithoutResponse=" + withoutResponse +
                ", isHandShakeAES=" + handShakeAes +
                '}';
    }

    public void setCurUser(Integer curUser) {
        this.curUser = curUser;
    }

    public void setDescriptorUuid(UUID descriptorUuid) {
        this.descriptorUuid = descriptorUuid;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }
}
