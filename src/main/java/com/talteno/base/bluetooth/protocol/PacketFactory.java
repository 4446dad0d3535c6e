/*
 * Contract for a packet layer that builds BLE requests and sub-package sessions, takes received
 * bytes through onReceive, cancels sessions and reports the MTU. DefaultImpls fills in default
 * arguments chosen by a bit mask.
 */
package com.talteno.base.bluetooth.protocol;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PacketFactory {


    /**
     * Builds a single request. dPayload may be null, and failures are reported by throwing
     * BleException.
     */
    @NotNull
    public BleRequest packRequest(int version, int businessVersion, int isNeedResp,
                                  int dCommand, int dChildCommand, int requestId, @Nullable byte[] dPayload,
                                  long dTimeout) throws BleException;


    /**
     * 协议转包请求 传输过程
     *
     * @param cCommand        大命令
     * @param cChildCommand   小命令
     * @param cPayload        协议转包请求 传输内容
     * @param timeout         协议转包请求超时时间
     * @return @协议转包请求 会话
     */
    @NotNull
    public RequestSession packSubPackagesRequest(int cCommand, int cChildCommand, @Nullable byte[] cPayload, long timeout);

    public void onReceive(@NotNull byte[] data);

    public void cancelSession(@NotNull RequestSession session);

    public int getMtu();

    /**
     * 默认参数：mask 中对应位被置位时，超时取 10000L，转包内容取 null
     */
    final class DefaultImpls {
        /**
         * Each mask bit stands for one parameter in declaration order, counting from version as
         * bit 0, so 0x80 is dTimeout. A non-null marker is rejected with
         * UnsupportedOperationException.
         */
        public static BleRequest packRequest$default(PacketFactory factory, int version, int businessVersion,
                                                     int isNeedResp, int dCommand, int dChildCommand, int requestId,
                                                     byte[] dPayload, long dTimeout, int mask, Object marker) throws BleException {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: packRequest");
            }
            return factory.packRequest(version, businessVersion, isNeedResp, dCommand, dChildCommand, requestId,
                    dPayload, (mask & 0x80) != 0 ? 10000L : dTimeout);
        }

        /**
         * Here cPayload is bit 2 (mask 4) and timeout is bit 3 (mask 8). For example, mask 12
         * calls packSubPackagesRequest with a null payload and a 10000L timeout, while both
         * command arguments pass through unchanged.
         */
        public static RequestSession packSubPackagesRequest$default(PacketFactory factory, int cCommand,
                                                                    int cChildCommand, byte[] cPayload, long timeout,
                                                                    int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: packSubPackagesRequest");
            }
            return factory.packSubPackagesRequest(cCommand, cChildCommand, (mask & 4) != 0 ? null : cPayload,
                    (mask & 8) != 0 ? 10000L : timeout);
        }
    }
}
