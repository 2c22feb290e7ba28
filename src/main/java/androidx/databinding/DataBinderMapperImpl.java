package androidx.databinding;

/** The app-level mapper that DataBindingUtil looks up by this name: it hands on the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Only the app package's mapper is added here.
        addMapper(new com.dorvoro.common.DataBinderMapperImpl());
    }
}
