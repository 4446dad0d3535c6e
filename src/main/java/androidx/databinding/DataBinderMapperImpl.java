package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name. Data binding generates it in the
 * app; it hands on to the app module's mapper, which collects the phone module's mapper and the
 * library adapters' mapper in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.obraria.mobile.DataBinderMapperImpl());
  }
}
