package com.talteno.base.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserDataStore {
    private UserDataStore() {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }


    public static final class User extends
            GeneratedMessageLite<User, User.Builder> implements UserOrBuilder {
        private User() {
            accountId_ = "";
            authenticationIdentity_ = "";
            mobile_ = "";
            avatar_ = "";
            userName_ = "";
            loginType_ = "";
            gender_ = "";
            email_ = "";
            province_ = "";
            city_ = "";
            country_ = "";
            openId_ = "";
        }


        public static final int ACCOUNTID_FIELD_NUMBER = 1;
        private String accountId_;

        /**
         * <code>string accountId = 1;</code>
         */
        @Override
        public String getAccountId() {
            return accountId_;
        }

        /**
         * <code>string accountId = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getAccountIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(accountId_);
        }

        /**
         * <code>string accountId = 1;</code>
         */
        private void setAccountId(
                String value) {
            value.getClass();

            accountId_ = value;
        }

        /**
         * <code>string accountId = 1;</code>
         */
        private void clearAccountId() {

            accountId_ = getDefaultInstance().getAccountId();
        }

        /**
         * <code>string accountId = 1;</code>
         */
        private void setAccountIdBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);

            accountId_ = value.toStringUtf8();
        }

        public static final int AUTHENTICATIONIDENTITY_FIELD_NUMBER = 2;
        private String authenticationIdentity_;

        /**
         * <code>string authenticationIdentity = 2;</code>
         */
        @Override
        public String getAuthenticationIdentity() {
            return authenticationIdentity_;
        }

        /**
         * <code>string authenticationIdentity = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getAuthenticationIdentityBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(authenticationIdentity_);
        }

        /**
         * <code>string authenticationIdentity = 2;</code>
         */
        private void setAuthenticationIdentity(
                String value) {
            value.getClass();

            authenticationIdentity_ = value;
        }

        /**
         * <code>string authenticationIdentity = 2;</code>
         */
        private void clearAuthenticationIdentity() {

            authenticationIdentity_ = getDefaultInstance().getAuthenticationIdentity();
        }

        /**
         * <code>string authenticationIdentity = 2;</code>
         */
        private void setAuthenticationIdentityBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);

            authenticationIdentity_ = value.toStringUtf8();
        }

        public static final int MOBILE_FIELD_NUMBER = 3;
        private String mobile_;

        /**
         * <code>string mobile = 3;</code>
         */
        @Override
        public String getMobile() {
            return mobile_;
        }

        /**
         * <code>string mobile = 3;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getMobileBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(mobile_);
        }

        /**
         * <code>string mobile = 3;</code>
         */
        private void setMobile(
                String value) {
            value.getClass();

            mobile_ = value;
        }

        /**
         * <code>string mobile = 3;</code>
         */
        private void clearMobile() {

            mobile_ = getDefaultInstance().getMobile();
        }

        /**
         * <code>string mobile = 3;</code>
         */
        private void setMobileBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);

            mobile_ = value.toStringUtf8();
        }

        public static final int AVATAR_FIELD_NUMBER = 4;
        private String avatar_;

        /**
         * <code>string avatar = 4;</code>
         */
        @Override
        public String getAvatar() {
            return avatar_;
        }

        /**
         * <code>string avatar = 4;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getAvatarBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(avatar_);
        }

        /**
         * <code>string avatar = 4;</code>
         */
        private void setAvatar(
                String value) {
            value.getClass();

            avatar_ = value;
        }

        /**
         * <code>string avatar = 4;</code>
         */
        private void clearAvatar() {

            avatar_ = getDefaultInstance().getAvatar();
        }

        /**
         * <code>string avatar = 4;</code>
         */
        private void setAvatarBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);

            avatar_ = value.toStringUtf8();
        }

        public static final int USERNAME_FIELD_NUMBER = 5;
        private String userName_;

        /**
         * <code>string userName = 5;</code>
         */
        @Override
        public String getUserName() {
            return userName_;
        }

        /**
         * <code>string userName = 5;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getUserNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(userName_);
        }

        /**
         * <code>string userName = 5;</code>
         */
        private void setUserName(
                String value) {
            value.getClass();

            userName_ = value;
        }

        /**
         * <code>string userName = 5;</code>
         */
        private void clearUserName() {

            userName_ = getDefaultInstance().getUserName();
        }

        /**
         * <code>string userName = 5;</code>
         */
        private void setUserNameBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);

            userName_ = value.toStringUtf8();
        }

        public static final int LOGINTYPE_FIELD_NUMBER = 6;
        private String loginType_;

        /**
         * <code>string loginType = 6;</code>
         */
        @Override
        public String getLoginType() {
            return loginType_;
        }

        /**
         * <code>string loginType = 6;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getLoginTypeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(loginType_);
        }

        /**
         * <code>string loginType = 6;</code>
         */
        private void setLoginType(
                String value) {
            value.getClass();

            loginType_ = value;
        }

        /**
         * <code>string loginType = 6;</code>
         */
        private void clearLoginType() {

            loginType_ = getDefaultInstance().getLoginType();
        }

        /**
         * <code>string loginType = 6;</code>
         */
        private void setLoginTypeBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);

            loginType_ = value.toStringUtf8();
        }

        public static final int GENDER_FIELD_NUMBER = 7;
        private String gender_;

        /**
         * <code>string gender = 7;</code>
         */
        @Override
        public String getGender() {
            return gender_;
        }

        /**
         * <code>string gender = 7;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getGenderBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(gender_);
        }

        /**
         * <code>string gender = 7;</code>
         */
        private void setGender(
                String value) {
            value.getClass();

            gender_ = value;
        }

        /**
         * <code>string gender = 7;</code>
         */
        private void clearGender() {

            gender_ = getDefaultInstance().getGender();
        }

        /**
         * <code>string gender = 7;</code>
         */
        private void setGenderBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);

            gender_ = value.toStringUtf8();
        }

        public static final int EMAIL_FIELD_NUMBER = 8;
        private String email_;

        /**
         * <code>string email = 8;</code>
         */
        @Override
        public String getEmail() {
            return email_;
        }

        /**
         * <code>string email = 8;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getEmailBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(email_);
        }

        /**
         * <code>string email = 8;</code>
         */
        private void setEmail(
                String value) {
            value.getClass();

            email_ = value;
        }

        /**
         * <code>string email = 8;</code>
         */
        private void clearEmail() {

            email_ = getDefaultInstance().getEmail();
        }

        /**
         * <code>string email = 8;</code>
         */
        private void setEmailBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);

            email_ = value.toStringUtf8();
        }

        public static final int HEIGHT_FIELD_NUMBER = 9;
        private int height_;

        /**
         * <code>int32 height = 9;</code>
         */
        @Override
        public int getHeight() {
            return height_;
        }

        /**
         * <code>int32 height = 9;</code>
         */
        private void setHeight(int value) {

            height_ = value;
        }

        /**
         * <code>int32 height = 9;</code>
         */
        private void clearHeight() {

            height_ = 0;
        }

        public static final int WEIGHT_FIELD_NUMBER = 10;
        private double weight_;

        /**
         * <code>double weight = 10;</code>
         */
        @Override
        public double getWeight() {
            return weight_;
        }

        /**
         * <code>double weight = 10;</code>
         */
        private void setWeight(double value) {

            weight_ = value;
        }

        /**
         * <code>double weight = 10;</code>
         */
        private void clearWeight() {

            weight_ = 0D;
        }

        public static final int AGE_FIELD_NUMBER = 11;
        private int age_;

        /**
         * <code>int32 age = 11;</code>
         */
        @Override
        public int getAge() {
            return age_;
        }

        /**
         * <code>int32 age = 11;</code>
         */
        private void setAge(int value) {

            age_ = value;
        }

        /**
         * <code>int32 age = 11;</code>
         */
        private void clearAge() {

            age_ = 0;
        }

        public static final int PROVINCE_FIELD_NUMBER = 12;
        private String province_;

        /**
         * <code>string province = 12;</code>
         */
        @Override
        public String getProvince() {
            return province_;
        }

        /**
         * <code>string province = 12;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getProvinceBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(province_);
        }

        /**
         * <code>string province = 12;</code>
         */
        private void setProvince(
                String value) {
            value.getClass();

            province_ = value;
        }

        /**
         * <code>string province = 12;</code>
         */
        private void clearProvince() {

            province_ = getDefaultInstance().getProvince();
        }

        /**
         * <code>string province = 12;</code>
         */
        private void setProvinceBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);

            province_ = value.toStringUtf8();
        }

        public static final int CITY_FIELD_NUMBER = 13;
        private String city_;

        /**
         * <code>string city = 13;</code>
         */
        @Override
        public String getCity() {
            return city_;
        }

        /**
         * <code>string city = 13;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getCityBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(city_);
        }

        /**
         * <code>string city = 13;</code>
         */
        private void setCity(
                String value) {
            value.getClass();

            city_ = value;
        }

        /**
         * <code>string city = 13;</code>
         */
        private void clearCity() {

            city_ = getDefaultInstance().getCity();
        }

        /**
         * <code>string city = 13;</code>
         */
        private void setCityBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);

            city_ = value.toStringUtf8();
        }

        public static final int COUNTRY_FIELD_NUMBER = 14;
        private String country_;

        /**
         * <code>string country = 14;</code>
         */
        @Override
        public String getCountry() {
            return country_;
        }

        /**
         * <code>string country = 14;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getCountryBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(country_);
        }

        /**
         * <code>string country = 14;</code>
         */
        private void setCountry(
                String value) {
            value.getClass();

            country_ = value;
        }

        /**
         * <code>string country = 14;</code>
         */
        private void clearCountry() {

            country_ = getDefaultInstance().getCountry();
        }

        /**
         * <code>string country = 14;</code>
         */
        private void setCountryBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);

            country_ = value.toStringUtf8();
        }

        public static final int GMTCREATE_FIELD_NUMBER = 15;
        private long gmtCreate_;

        /**
         * <code>int64 gmtCreate = 15;</code>
         */
        @Override
        public long getGmtCreate() {
            return gmtCreate_;
        }

        /**
         * <code>int64 gmtCreate = 15;</code>
         */
        private void setGmtCreate(long value) {

            gmtCreate_ = value;
        }

        /**
         * <code>int64 gmtCreate = 15;</code>
         */
        private void clearGmtCreate() {

            gmtCreate_ = 0L;
        }

        public static final int GMTMODIFIED_FIELD_NUMBER = 16;
        private long gmtModified_;

        /**
         * <code>int64 gmtModified = 16;</code>
         */
        @Override
        public long getGmtModified() {
            return gmtModified_;
        }

        /**
         * <code>int64 gmtModified = 16;</code>
         */
        private void setGmtModified(long value) {

            gmtModified_ = value;
        }

        /**
         * <code>int64 gmtModified = 16;</code>
         */
        private void clearGmtModified() {

            gmtModified_ = 0L;
        }

        public static final int OPENID_FIELD_NUMBER = 17;
        private String openId_;

        /**
         * <code>string openId = 17;</code>
         */
        @Override
        public String getOpenId() {
            return openId_;
        }

        /**
         * <code>string openId = 17;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getOpenIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(openId_);
        }

        /**
         * <code>string openId = 17;</code>
         */
        private void setOpenId(
                String value) {
            value.getClass();

            openId_ = value;
        }

        /**
         * <code>string openId = 17;</code>
         */
        private void clearOpenId() {

            openId_ = getDefaultInstance().getOpenId();
        }

        /**
         * <code>string openId = 17;</code>
         */
        private void setOpenIdBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);

            openId_ = value.toStringUtf8();
        }

        public static User parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static User parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static User parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static User parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(User prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        User, Builder> implements
                UserOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string accountId = 1;</code>
             */
            @Override
            public String getAccountId() {
                return instance.getAccountId();
            }

            /**
             * <code>string accountId = 1;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getAccountIdBytes() {
                return instance.getAccountIdBytes();
            }

            /**
             * <code>string accountId = 1;</code>
             */
            public Builder setAccountId(
                    String value) {
                copyOnWrite();
                instance.setAccountId(value);
                return this;
            }

            /**
             * <code>string accountId = 1;</code>
             */
            public Builder clearAccountId() {
                copyOnWrite();
                instance.clearAccountId();
                return this;
            }

            /**
             * <code>string accountId = 1;</code>
             */
            public Builder setAccountIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAccountIdBytes(value);
                return this;
            }


            /**
             * <code>string authenticationIdentity = 2;</code>
             */
            @Override
            public String getAuthenticationIdentity() {
                return instance.getAuthenticationIdentity();
            }

            /**
             * <code>string authenticationIdentity = 2;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getAuthenticationIdentityBytes() {
                return instance.getAuthenticationIdentityBytes();
            }

            /**
             * <code>string authenticationIdentity = 2;</code>
             */
            public Builder setAuthenticationIdentity(
                    String value) {
                copyOnWrite();
                instance.setAuthenticationIdentity(value);
                return this;
            }

            /**
             * <code>string authenticationIdentity = 2;</code>
             */
            public Builder clearAuthenticationIdentity() {
                copyOnWrite();
                instance.clearAuthenticationIdentity();
                return this;
            }

            /**
             * <code>string authenticationIdentity = 2;</code>
             */
            public Builder setAuthenticationIdentityBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAuthenticationIdentityBytes(value);
                return this;
            }


            /**
             * <code>string mobile = 3;</code>
             */
            @Override
            public String getMobile() {
                return instance.getMobile();
            }

            /**
             * <code>string mobile = 3;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getMobileBytes() {
                return instance.getMobileBytes();
            }

            /**
             * <code>string mobile = 3;</code>
             */
            public Builder setMobile(
                    String value) {
                copyOnWrite();
                instance.setMobile(value);
                return this;
            }

            /**
             * <code>string mobile = 3;</code>
             */
            public Builder clearMobile() {
                copyOnWrite();
                instance.clearMobile();
                return this;
            }

            /**
             * <code>string mobile = 3;</code>
             */
            public Builder setMobileBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMobileBytes(value);
                return this;
            }


            /**
             * <code>string avatar = 4;</code>
             */
            @Override
            public String getAvatar() {
                return instance.getAvatar();
            }

            /**
             * <code>string avatar = 4;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getAvatarBytes() {
                return instance.getAvatarBytes();
            }

            /**
             * <code>string avatar = 4;</code>
             */
            public Builder setAvatar(
                    String value) {
                copyOnWrite();
                instance.setAvatar(value);
                return this;
            }

            /**
             * <code>string avatar = 4;</code>
             */
            public Builder clearAvatar() {
                copyOnWrite();
                instance.clearAvatar();
                return this;
            }

            /**
             * <code>string avatar = 4;</code>
             */
            public Builder setAvatarBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAvatarBytes(value);
                return this;
            }


            /**
             * <code>string userName = 5;</code>
             */
            @Override
            public String getUserName() {
                return instance.getUserName();
            }

            /**
             * <code>string userName = 5;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getUserNameBytes() {
                return instance.getUserNameBytes();
            }

            /**
             * <code>string userName = 5;</code>
             */
            public Builder setUserName(
                    String value) {
                copyOnWrite();
                instance.setUserName(value);
                return this;
            }

            /**
             * <code>string userName = 5;</code>
             */
            public Builder clearUserName() {
                copyOnWrite();
                instance.clearUserName();
                return this;
            }

            /**
             * <code>string userName = 5;</code>
             */
            public Builder setUserNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUserNameBytes(value);
                return this;
            }


            /**
             * <code>string loginType = 6;</code>
             */
            @Override
            public String getLoginType() {
                return instance.getLoginType();
            }

            /**
             * <code>string loginType = 6;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getLoginTypeBytes() {
                return instance.getLoginTypeBytes();
            }

            /**
             * <code>string loginType = 6;</code>
             */
            public Builder setLoginType(
                    String value) {
                copyOnWrite();
                instance.setLoginType(value);
                return this;
            }

            /**
             * <code>string loginType = 6;</code>
             */
            public Builder clearLoginType() {
                copyOnWrite();
                instance.clearLoginType();
                return this;
            }

            /**
             * <code>string loginType = 6;</code>
             */
            public Builder setLoginTypeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setLoginTypeBytes(value);
                return this;
            }


            /**
             * <code>string gender = 7;</code>
             */
            @Override
            public String getGender() {
                return instance.getGender();
            }

            /**
             * <code>string gender = 7;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getGenderBytes() {
                return instance.getGenderBytes();
            }

            /**
             * <code>string gender = 7;</code>
             */
            public Builder setGender(
                    String value) {
                copyOnWrite();
                instance.setGender(value);
                return this;
            }

            /**
             * <code>string gender = 7;</code>
             */
            public Builder clearGender() {
                copyOnWrite();
                instance.clearGender();
                return this;
            }

            /**
             * <code>string gender = 7;</code>
             */
            public Builder setGenderBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setGenderBytes(value);
                return this;
            }


            /**
             * <code>string email = 8;</code>
             */
            @Override
            public String getEmail() {
                return instance.getEmail();
            }

            /**
             * <code>string email = 8;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getEmailBytes() {
                return instance.getEmailBytes();
            }

            /**
             * <code>string email = 8;</code>
             */
            public Builder setEmail(
                    String value) {
                copyOnWrite();
                instance.setEmail(value);
                return this;
            }

            /**
             * <code>string email = 8;</code>
             */
            public Builder clearEmail() {
                copyOnWrite();
                instance.clearEmail();
                return this;
            }

            /**
             * <code>string email = 8;</code>
             */
            public Builder setEmailBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setEmailBytes(value);
                return this;
            }


            /**
             * <code>int32 height = 9;</code>
             */
            @Override
            public int getHeight() {
                return instance.getHeight();
            }

            /**
             * <code>int32 height = 9;</code>
             */
            public Builder setHeight(int value) {
                copyOnWrite();
                instance.setHeight(value);
                return this;
            }

            /**
             * <code>int32 height = 9;</code>
             */
            public Builder clearHeight() {
                copyOnWrite();
                instance.clearHeight();
                return this;
            }


            /**
             * <code>double weight = 10;</code>
             */
            @Override
            public double getWeight() {
                return instance.getWeight();
            }

            /**
             * <code>double weight = 10;</code>
             */
            public Builder setWeight(double value) {
                copyOnWrite();
                instance.setWeight(value);
                return this;
            }

            /**
             * <code>double weight = 10;</code>
             */
            public Builder clearWeight() {
                copyOnWrite();
                instance.clearWeight();
                return this;
            }


            /**
             * <code>int32 age = 11;</code>
             */
            @Override
            public int getAge() {
                return instance.getAge();
            }

            /**
             * <code>int32 age = 11;</code>
             */
            public Builder setAge(int value) {
                copyOnWrite();
                instance.setAge(value);
                return this;
            }

            /**
             * <code>int32 age = 11;</code>
             */
            public Builder clearAge() {
                copyOnWrite();
                instance.clearAge();
                return this;
            }


            /**
             * <code>string province = 12;</code>
             */
            @Override
            public String getProvince() {
                return instance.getProvince();
            }

            /**
             * <code>string province = 12;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getProvinceBytes() {
                return instance.getProvinceBytes();
            }

            /**
             * <code>string province = 12;</code>
             */
            public Builder setProvince(
                    String value) {
                copyOnWrite();
                instance.setProvince(value);
                return this;
            }

            /**
             * <code>string province = 12;</code>
             */
            public Builder clearProvince() {
                copyOnWrite();
                instance.clearProvince();
                return this;
            }

            /**
             * <code>string province = 12;</code>
             */
            public Builder setProvinceBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setProvinceBytes(value);
                return this;
            }


            /**
             * <code>string city = 13;</code>
             */
            @Override
            public String getCity() {
                return instance.getCity();
            }

            /**
             * <code>string city = 13;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getCityBytes() {
                return instance.getCityBytes();
            }

            /**
             * <code>string city = 13;</code>
             */
            public Builder setCity(
                    String value) {
                copyOnWrite();
                instance.setCity(value);
                return this;
            }

            /**
             * <code>string city = 13;</code>
             */
            public Builder clearCity() {
                copyOnWrite();
                instance.clearCity();
                return this;
            }

            /**
             * <code>string city = 13;</code>
             */
            public Builder setCityBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCityBytes(value);
                return this;
            }


            /**
             * <code>string country = 14;</code>
             */
            @Override
            public String getCountry() {
                return instance.getCountry();
            }

            /**
             * <code>string country = 14;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getCountryBytes() {
                return instance.getCountryBytes();
            }

            /**
             * <code>string country = 14;</code>
             */
            public Builder setCountry(
                    String value) {
                copyOnWrite();
                instance.setCountry(value);
                return this;
            }

            /**
             * <code>string country = 14;</code>
             */
            public Builder clearCountry() {
                copyOnWrite();
                instance.clearCountry();
                return this;
            }

            /**
             * <code>string country = 14;</code>
             */
            public Builder setCountryBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCountryBytes(value);
                return this;
            }


            /**
             * <code>int64 gmtCreate = 15;</code>
             */
            @Override
            public long getGmtCreate() {
                return instance.getGmtCreate();
            }

            /**
             * <code>int64 gmtCreate = 15;</code>
             */
            public Builder setGmtCreate(long value) {
                copyOnWrite();
                instance.setGmtCreate(value);
                return this;
            }

            /**
             * <code>int64 gmtCreate = 15;</code>
             */
            public Builder clearGmtCreate() {
                copyOnWrite();
                instance.clearGmtCreate();
                return this;
            }


            /**
             * <code>int64 gmtModified = 16;</code>
             */
            @Override
            public long getGmtModified() {
                return instance.getGmtModified();
            }

            /**
             * <code>int64 gmtModified = 16;</code>
             */
            public Builder setGmtModified(long value) {
                copyOnWrite();
                instance.setGmtModified(value);
                return this;
            }

            /**
             * <code>int64 gmtModified = 16;</code>
             */
            public Builder clearGmtModified() {
                copyOnWrite();
                instance.clearGmtModified();
                return this;
            }


            /**
             * <code>string openId = 17;</code>
             */
            @Override
            public String getOpenId() {
                return instance.getOpenId();
            }

            /**
             * <code>string openId = 17;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getOpenIdBytes() {
                return instance.getOpenIdBytes();
            }

            /**
             * <code>string openId = 17;</code>
             */
            public Builder setOpenId(
                    String value) {
                copyOnWrite();
                instance.setOpenId(value);
                return this;
            }

            /**
             * <code>string openId = 17;</code>
             */
            public Builder clearOpenId() {
                copyOnWrite();
                instance.clearOpenId();
                return this;
            }

            /**
             * <code>string openId = 17;</code>
             */
            public Builder setOpenIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setOpenIdBytes(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new User();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "accountId_",
                            "authenticationIdentity_",
                            "mobile_",
                            "avatar_",
                            "userName_",
                            "loginType_",
                            "gender_",
                            "email_",
                            "height_",
                            "weight_",
                            "age_",
                            "province_",
                            "city_",
                            "country_",
                            "gmtCreate_",
                            "gmtModified_",
                            "openId_",
                    };
                    // Encoded field layout read by the protobuf runtime
                    String info = "\u0000\u0011\u0000\u0000\u0001\u0011\u0011\u0000\u0000\u0000\u0001Ȉ" +
                            "\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006Ȉ\u0007Ȉ\b" +
                            "Ȉ\t\u0004\n\u0000\u000b\u0004\fȈ\rȈ\u000eȈ\u000f" +
                            "\u0002\u0010\u0002\u0011Ȉ";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<User> parser = PARSER;
                    if (parser == null) {
                        synchronized (User.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<User>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final User DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new User();
            GeneratedMessageLite.registerDefaultInstance(User.class, DEFAULT_INSTANCE);
        }

        public static User getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<User> PARSER;

        public static com.google.protobuf.Parser<User> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface UserOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string accountId = 1;</code>
         */
        String getAccountId();

        /**
         * <code>string accountId = 1;</code>
         */
        com.google.protobuf.ByteString
        getAccountIdBytes();

        /**
         * <code>string authenticationIdentity = 2;</code>
         */
        String getAuthenticationIdentity();

        /**
         * <code>string authenticationIdentity = 2;</code>
         */
        com.google.protobuf.ByteString
        getAuthenticationIdentityBytes();

        /**
         * <code>string mobile = 3;</code>
         */
        String getMobile();

        /**
         * <code>string mobile = 3;</code>
         */
        com.google.protobuf.ByteString
        getMobileBytes();

        /**
         * <code>string avatar = 4;</code>
         */
        String getAvatar();

        /**
         * <code>string avatar = 4;</code>
         */
        com.google.protobuf.ByteString
        getAvatarBytes();

        /**
         * <code>string userName = 5;</code>
         */
        String getUserName();

        /**
         * <code>string userName = 5;</code>
         */
        com.google.protobuf.ByteString
        getUserNameBytes();

        /**
         * <code>string loginType = 6;</code>
         */
        String getLoginType();

        /**
         * <code>string loginType = 6;</code>
         */
        com.google.protobuf.ByteString
        getLoginTypeBytes();

        /**
         * <code>string gender = 7;</code>
         */
        String getGender();

        /**
         * <code>string gender = 7;</code>
         */
        com.google.protobuf.ByteString
        getGenderBytes();

        /**
         * <code>string email = 8;</code>
         */
        String getEmail();

        /**
         * <code>string email = 8;</code>
         */
        com.google.protobuf.ByteString
        getEmailBytes();

        /**
         * <code>int32 height = 9;</code>
         */
        int getHeight();

        /**
         * <code>double weight = 10;</code>
         */
        double getWeight();

        /**
         * <code>int32 age = 11;</code>
         */
        int getAge();

        /**
         * <code>string province = 12;</code>
         */
        String getProvince();

        /**
         * <code>string province = 12;</code>
         */
        com.google.protobuf.ByteString
        getProvinceBytes();

        /**
         * <code>string city = 13;</code>
         */
        String getCity();

        /**
         * <code>string city = 13;</code>
         */
        com.google.protobuf.ByteString
        getCityBytes();

        /**
         * <code>string country = 14;</code>
         */
        String getCountry();

        /**
         * <code>string country = 14;</code>
         */
        com.google.protobuf.ByteString
        getCountryBytes();

        /**
         * <code>int64 gmtCreate = 15;</code>
         */
        long getGmtCreate();

        /**
         * <code>int64 gmtModified = 16;</code>
         */
        long getGmtModified();

        /**
         * <code>string openId = 17;</code>
         */
        String getOpenId();

        /**
         * <code>string openId = 17;</code>
         */
        com.google.protobuf.ByteString
        getOpenIdBytes();
    }
}
