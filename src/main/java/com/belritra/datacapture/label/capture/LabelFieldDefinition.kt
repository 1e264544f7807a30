/*
 * Declares the read side of a label field and an abstract fluent builder for field types. The
 * builder's setters store values and return the concrete builder through getThis. A subclass's
 * build turns those values into a field, and buildFluent then appends that field to the owning
 * label definition builder.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyBaseClass
import org.json.JSONException

@ProxyBaseClass(NativeLabelFieldDefinition::class)
interface LabelFieldDefinition {
    val name: String
    val patterns: List<String>
    val isOptional: Boolean
    @NativeImpl
    fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition
    
    /**
     * BuilderType is the concrete subclass itself, so every setter returns that subclass and a
     * chained call can go on to setters that exist only there.
     */
    abstract class LabelFieldDefinitionBuilder<BuilderType, FieldType>(
        private val definitionBuilder: LabelDefinition.LabelDefinitionBuilder?,
    ) where BuilderType : LabelFieldDefinitionBuilder<BuilderType, FieldType>,
            FieldType : LabelFieldDefinition {
        /**
         * LinkedHashMap keeps keys in insertion order, and setting the same key twice keeps only
         * the later value.
         */
        protected var hiddenProperties: MutableMap<String, Any> = LinkedHashMap()
        var patterns: Iterable<String> = emptyList()
        var isOptional = false
        
        fun isOptional(optional: Boolean): BuilderType {
            this.isOptional = optional
            return getThis()
        }
        
        fun setPattern(pattern: String): BuilderType {
            patterns = listOf(pattern)
            return getThis()
        }
        
        fun setPatterns(vararg patterns: String): BuilderType {
            this.patterns = patterns.toList()
            return getThis()
        }
        
        /**
         * Only the Regex source string is kept, so options given when the Regex was made are not
         * passed on.
         */
        fun setPattern(pattern: Regex): BuilderType {
            patterns =
                listOf(pattern.pattern)
            return getThis()
        }
        
        /**
         * The Iterable is stored as given, not copied, so changes made to it before build are seen
         * when build reads patterns.
         */
        fun withPatterns(patterns: Iterable<String>): BuilderType {
            this.patterns = patterns
            return getThis()
        }
        
        fun setHiddenProperty(key: String, value: Any): BuilderType {
            hiddenProperties[key] = value
            return getThis()
        }
        
        fun withHiddenProperties(hiddenProperties: Map<String, Any>): BuilderType {
            this.hiddenProperties = hiddenProperties.toMutableMap()
            return getThis()
        }
        
        protected abstract fun getThis(): BuilderType
        
        @Throws(JSONException::class)
        fun buildFluent(name: String): LabelDefinition.LabelDefinitionBuilder {
            val labelFieldDefinition = build(name)
            requireNotNull(definitionBuilder) {
                "The parameter labelDefinitionBuilder of type LabelDefinitionBuilder must not be null."
            }
            definitionBuilder._fieldDefinitions.add(labelFieldDefinition)
            return definitionBuilder
        }
        
        @Throws(JSONException::class)
        abstract fun build(name: String): FieldType
    }
}
