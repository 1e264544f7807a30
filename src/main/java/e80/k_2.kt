package e80

/**
 * A data-type pattern, under the name the field builders use for it; [f] gives its pattern text,
 * which the builders store as the field's data-type pattern.
 */
class k_2(private val pattern: String) {
    fun f(): String = pattern
}
