package rock.paper.scissors;

public final class LoadResult {
    public LoadResult(int i) {
        this.kind = i;
    }

    public final int kind;
    public String name;
    public String value;

    @Override
    public final String toString() {
        LoadResult result = this;
        // Kinds 0 and 1 both print as name=value. Any other kind prints as </name:value>, and the
        // "name:" prefix is dropped when name is null.
        switch (kind) {
            case 0:
                return result.name + "=" + result.value;
            case 1:
                return result.name + "=" + result.value;
            default:
                StringBuilder append = new StringBuilder("</");
                if (result.name != null) {
                    append.append(result.name);
                    append.append(":");
                }
                return append.append(result.value).append('>').toString();
        }
    }
}
