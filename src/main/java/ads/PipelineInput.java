package ads;

/** What a Pipeline starts from. */
public interface PipelineInput {
}
