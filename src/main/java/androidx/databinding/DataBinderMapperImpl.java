/*
 * Chains DataBindingUtil's lookups to the app module's mapper, the only one added here.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it hands on to the app's DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gartevia.translatemaster.DataBinderMapperImpl());
  }
}
