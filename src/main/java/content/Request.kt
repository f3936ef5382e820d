package content

/** A content request ([app.content2.ContentRequest]) as the tab switch receives it. */
interface Request
