package app.field

/** A form field of a page. */
class Field(val name: String)

/** The state of a form field: the field, if any. */
class FieldState(val field: Field?)
