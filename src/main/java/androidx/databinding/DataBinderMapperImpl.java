package androidx.databinding;

/**
 * The class DataBindingUtil instantiates (new androidx.databinding.DataBinderMapperImpl()); the
 * data binding compiler normally generates it. Registers this app's module mapper; its
 * collectDependencies() brings in the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tortetro.wishesjob.DataBinderMapperImpl());
  }
}
