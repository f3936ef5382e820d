package tordelor.plugin;

import welbemex.tordelor.content.viewbinding.ViewBindingProvider;

public final class ViewBindingResolver extends r9.l_2 implements q9.a_2 {

    public final md.a_2 dependencyAware;

    public ViewBindingResolver(md.a_2 dependencyAware) {
        super(0);
        this.dependencyAware = dependencyAware;
    }

    @Override
    public final Object a() {
        md.a_2 dependencyAware = this.dependencyAware;
        // Resolves a ViewBindingProvider by class. Which path supplies the lookup depends on
        // whether dependencyAware is an md.b_2.
        return (dependencyAware instanceof md.b_2 ? ((md.b_2) dependencyAware).a() : ((vd.b_2) dependencyAware.b().a).b).a(null, r9.w_2.a(ViewBindingProvider.class));
    }
}
