package androidx.databinding;

/**
 * Written by the data-binding compiler in a Gradle build: the mapper DataBindingUtil loads, which
 * hands each layout to the app module's mapper and, through it, to its dependencies' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorrizo.voca.DataBinderMapperImpl());
    }
}
