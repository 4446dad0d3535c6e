// Stand-in for the Talos SDK's container parameters: the page's package and module names, whether it keeps loading, and its state listener.
package com.baidu.talos.view;

public final class TalosContainerViewInitParams {
    private final String packageName;
    private final String moduleName;

    private TalosContainerViewInitParams(Builder builder) {
        this.packageName = builder.packageName;
        this.moduleName = builder.moduleName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public static final class Builder {
        private String packageName;
        private String moduleName;

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder moudleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public Builder keepLoading(boolean keepLoading) {
            return this;
        }

        public Builder stateListener(Container.StateListener listener) {
            return this;
        }

        public TalosContainerViewInitParams build() {
            return new TalosContainerViewInitParams(this);
        }
    }
}
