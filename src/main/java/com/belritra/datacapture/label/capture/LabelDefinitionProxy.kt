package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelDefinition
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

/**
 * Holds the definition of the data included in a label.
 */
@ProxyAdapter(NativeLabelDefinition::class)
interface LabelDefinitionProxy {
  /**
   * The label fields of the label definition.
   */
  @get:ProxyFunction(property = "fields", nativeName = "getFieldDefinitions")
  val fields: List<LabelFieldDefinition>

  /**
   * The name of the label definition.
   */
  @get:ProxyFunction(property = "name", nativeName = "getName")
  val name: String

  /**
   * Gives the native definition behind this proxy; the builder's build and buildFluent read it to
   * pass settings on.
   */
  @NativeImpl
  fun _impl(): NativeLabelDefinition
}
