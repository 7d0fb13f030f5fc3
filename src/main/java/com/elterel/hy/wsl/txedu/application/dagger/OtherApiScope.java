/*
 * Runtime-retained Dagger scope carried by OtherApiComponent, caching its scoped bindings once per
 * subcomponent instance.
 */
package com.elterel.hy.wsl.txedu.application.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface OtherApiScope {
}
