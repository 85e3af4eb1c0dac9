/*
 * Tells Dagger to satisfy requests for GraphicVideoDynamicContract.Model with a
 * GraphicVideoDynamicModel obtained from Dagger's own bindings.
 */
package com.elravo.liaoliao.broadcast.di.module;

import com.elravo.liaoliao.broadcast.mvp.contract.GraphicVideoDynamicContract;
import com.elravo.liaoliao.broadcast.mvp.model.GraphicVideoDynamicModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GraphicVideoDynamicModule {

    @Binds
    abstract GraphicVideoDynamicContract.Model bindGraphicVideoDynamicModel(GraphicVideoDynamicModel model);
}
